package o

import o.`BasicTextKt$BasicText$4`
import o.`DrawerKt$rememberDrawerState$2$1`
import o.FragmentContainerView
import o.MutatePriority
import o.`TextFieldKeyInput$process$2`
import o.onPrepareOptionsPanel

/**
 * All other scope members go to parentScope; each override here just returns its constructor
 * value, and all seven values take part in equals.
 */
internal data class RealSubcomposeAsyncImageScope(
    private val parentScope: MutatePriority,
    private val painter: onPrepareOptionsPanel,
    private val contentDescription: String?,
    private val alignment: `BasicTextKt$BasicText$4`,
    private val contentScale: `DrawerKt$rememberDrawerState$2$1`,
    private val alpha: Float,
    private val colorFilter: `TextFieldKeyInput$process$2`?
) : FragmentContainerView,
    MutatePriority by parentScope {

    override fun AudioAttributesImplBaseParcelizer(): onPrepareOptionsPanel =
        painter

    /**
     * May be null when no description was given.
     */
    override fun AudioAttributesCompatParcelizer(): String? = contentDescription

    override fun read(): `BasicTextKt$BasicText$4` = alignment

    override fun write(): `DrawerKt$rememberDrawerState$2$1` = contentScale

    override fun IconCompatParcelizer(): Float = alpha

    /**
     * Null when no colour filter was given.
     */
    override fun RemoteActionCompatParcelizer(): `TextFieldKeyInput$process$2`? = colorFilter
}
