/*
 * Forwards a list of surfaces to a ProcessingCaptureSession with the session config, camera device
 * and LogoProvider held in mutable fields, and returns that call's PendingResult. The companion
 * holds separate helpers. rememberScrollState keeps a ScrollerState in composition through a
 * remembered factory and a saver. scroll wraps a modifier in a composed block that chains
 * semantics, clipping, overscroll, scrollable input and layout. uriBundle packs a parsed Uri into
 * a Bundle.
 */
package o

import androidx.compose.ui.Modifier as UiModifier
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.SessionConfig
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics

/**
 * Passes the received list to [ProcessingCaptureSession] together with the stored session config,
 * camera device and [LogoProvider].
 */
class SessionCaptureCallback : AsyncTransform {

    /**
     * These fields are public, mutable and read on every process call, so assigning them after
     * construction changes what the next call forwards.
     */
    @JvmField var session: ProcessingCaptureSession? = null
    @JvmField var sessionConfig: SessionConfig? = null
    @JvmField var device: CameraDevice? = null
    @JvmField var logo: LogoProvider? = null

    constructor(session: ProcessingCaptureSession?, sessionConfig: SessionConfig?, device: CameraDevice?, logo: LogoProvider?) {
        this.session = session
        this.sessionConfig = sessionConfig
        this.device = device
        this.logo = logo
    }

    /**
     * Leaves every field null, so process fails at session!! until session is assigned.
     */
    private constructor()

    @Throws(Exception::class)
    override fun process(t1: Any?): PendingResult {
        // A null input passes the cast as null. Any non-null value that is not a List throws
        // ClassCastException, and the element types are not checked here.
        @Suppress("UNCHECKED_CAST")
        return session!!.IconCompatParcelizer(sessionConfig, device, logo, t1 as List<Surface>?)
    }

    companion object {

        @JvmStatic
        fun rememberScrollState(composer: GroupComposer): ScrollerState {
            // Opens the outer group that the final endGroup closes. The nested group opened below
            // is closed before rememberSaved, so the start and end calls must stay paired.
            composer.startGroup(-1464256199)
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.rememberScrollState (Scroll.kt:69)", "")
            }
            val inputs = arrayOfNulls<Any>(0)
            val saver = ScrollerState.saver()
            composer.startGroup(1157296644)
            val changed = composer.changed(0)
            var factory = composer.rememberedValue()
            // A new InitialScrollFactory(0) is stored when the composer reports a change or the
            // slot still holds the empty marker. Otherwise the remembered factory is reused across
            // recompositions.
            if (changed || factory === GroupComposer.Slots.empty()) {
                factory = InitialScrollFactory(0)
                composer.updateRememberedValue(factory)
            }
            composer.endGroup()
            // The result comes back untyped and is cast to ScrollerState, so any other type throws
            // ClassCastException.
            val state = SaveableStates.rememberSaved(inputs, saver, null, factory as Function0<*>, composer, 72, 4) as ScrollerState
            composer.endGroup()
            return state
        }

        /**
         * Builds the scroll modifier from semantics, clipping, the overscroll effect,
         * scrollable input handling and the scrolling layout.
         */
        @JvmStatic
        fun scroll(
            modifier: UiModifier,
            state: ScrollerState,
            reverseScrolling: Boolean,
            flingBehavior: FloatSuspendFunction,
            isScrollable: Boolean,
            isVertical: Boolean
        ): UiModifier {
            // The five parameters are recorded for the inspector only while inspection is enabled.
            // Otherwise noInfo is passed.
            val inspectorInfo: Function1<InspectorRecords.Info, Unit> = if (InspectorSettings.isEnabled()) {
                { info ->
                    info.properties.elements.add(NamedValue("state", state))
                    info.properties.elements.add(NamedValue("reverseScrolling", reverseScrolling))
                    info.properties.elements.add(NamedValue("flingBehavior", flingBehavior))
                    info.properties.elements.add(NamedValue("isScrollable", isScrollable))
                    info.properties.elements.add(NamedValue("isVertical", isVertical))
                }
            } else {
                InspectorSettings.noInfo()
            }
            // Runs inside composition for the composed element. It gets the overscroll effect and
            // a remembered coroutine scope. It then chains the clipped semantics modifier, the
            // overscroll effect modifier, scrollable input and ScrollLayoutModifier, in that
            // order.
            val scrollContent = { _: UiModifier, composer: GroupComposer, _: Any? ->
                composer.startGroup(1478351300)
                val tracer = CompositionTracing.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("androidx.compose.foundation.scroll.<anonymous> (Scroll.kt:254)", "")
                }
                val overscroll = ScrollDefaults.overscrollEffect(composer)
                composer.startGroup(773894976)
                composer.startGroup(-492369756)
                var holder = composer.rememberedValue()
                if (holder === GroupComposer.Slots.empty()) {
                    // Runs only while the slot is empty, so one ScopeHolder and its scope are kept
                    // across recompositions and handed to the semantics lambda.
                    val scope = CoroutineScopes.createCompositionScope(EmptyCoroutineContext, composer)
                    val created = ScopeHolder(scope)
                    composer.updateRememberedValue(created)
                    holder = created
                }
                composer.endGroup()
                val coroutineScope = (holder as ScopeHolder).scope
                composer.endGroup()
                val semanticsModifier = SemanticsModifiers.semantics(
                    UiModifier as UiModifier,
                    false,
                    ScrollSemanticsLambda(reverseScrolling, isVertical, isScrollable, state, coroutineScope)
                )
                val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
                val reverse = ScrollDefaults.reverseDirection(
                    composer.consume(CompositionLocals.layoutDirection() as LocalKey) as LayoutDirection,
                    orientation,
                    reverseScrolling
                )
                val interactionSource = state.interactionSource
                val scrollableModifier = ScrollableModifiers.scrollable(
                    UiModifier as UiModifier,
                    state as ScrollableTarget,
                    orientation,
                    overscroll,
                    isScrollable,
                    reverse,
                    flingBehavior,
                    interactionSource
                )
                val layoutModifier = ScrollLayoutModifier(state, reverseScrolling, isVertical, overscroll)
                val clipped = ClipModifiers.clipScrollableContainer(semanticsModifier, orientation)
                val result = clipped.then(overscroll.effectModifier()).then(scrollableModifier).then(layoutModifier as UiModifier)
                composer.endGroup()
                result
            }
            // Hands the original modifier, the inspector info and the content block to composed.
            return ComposedModifiers.composed(modifier, inspectorInfo, scrollContent)
        }

        @JvmStatic
        fun uriBundle(uri: String): Bundle {
            // Returns a Bundle with one entry. Its key is the literal text shown, and its value is
            // Uri.parse of the argument.
            return CommonFactories.bundleOfPairs(arrayOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(uri)))
        }
    }
}
