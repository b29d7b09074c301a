/*
 * Measures its content with the incoming constraints, then reports an animated size and places the
 * content at an animated offset added to an alignment offset. Two slots drive the animation:
 * sizeSlot takes its spec per enter or exit segment from lookup and its target per state from the
 * transforms in first and second. alignSlot uses Selector, and its target differs from the default
 * only on PostExit, when alignment and third's value differ. Every alignment is resolved left to
 * right.
 */
package o

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.unit.LayoutDirection

/**
 * Layout modifier that animates the size and the offset of its content while it enters or exits.
 */
class TransitionMeasure(
    private val sizeSlot: setRadius<EnterExitState>.IconCompatParcelizer<`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`, InvalidConfigException>,
    private val alignSlot: setRadius<EnterExitState>.IconCompatParcelizer<`DrawModifierKt$drawWithCache$2`, InvalidConfigException>,
    val first: androidx.compose.runtime.State<getCameraUseCaseAdapter?>,
    val second: androidx.compose.runtime.State<getCameraUseCaseAdapter?>,
    val third: androidx.compose.runtime.State<androidx.compose.ui.Alignment?>,
) : `suspend`() {
    /**
     * Starting alignment, read on every pass; null skips both the alignment offset and the
     * animated offset, and a value equal to third's value keeps the animated offset at the
     * default.
     */
    var alignment: androidx.compose.ui.Alignment? = null

    /**
     * Entering segments take first's spec, exiting segments take second's, and any other segment
     * or a null value falls back to bind.RemoteActionCompatParcelizer().
     */
    private val lookup: (setRadius.RemoteActionCompatParcelizer<EnterExitState>) -> getContentPaddingBottom<`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`> =
        {
            when {
                it.write(EnterExitState.PreEnter, EnterExitState.Visible) ->
                    first.AudioAttributesCompatParcelizer()?.AudioAttributesCompatParcelizer ?: bind.RemoteActionCompatParcelizer()

                it.write(EnterExitState.Visible, EnterExitState.PostExit) ->
                    second.AudioAttributesCompatParcelizer()?.AudioAttributesCompatParcelizer ?: bind.RemoteActionCompatParcelizer()
                else -> bind.RemoteActionCompatParcelizer()
            }
        }

    /**
     * Animation spec of the offset, the same for every segment.
     */
    private object Selector :
        (setRadius.RemoteActionCompatParcelizer<EnterExitState>) -> getContentPaddingBottom<`DrawModifierKt$drawWithCache$2`> {
        /**
         * The segment is ignored, so entering and exiting both use
         * bind.AudioAttributesCompatParcelizer().
         */
        override fun invoke(segment: setRadius.RemoteActionCompatParcelizer<EnterExitState>):
            getContentPaddingBottom<`DrawModifierKt$drawWithCache$2`> = bind.AudioAttributesCompatParcelizer()
    }

    /**
     * One pass runs in this order: measure, animate the size, animate the offset, align the
     * animated size, then report and place.
     */
    override fun read(
        scope: `ModalBottomSheetKt$ModalBottomSheetLayout$1`,
        theme: `MaterialThemeKt$MaterialTheme$2`,
        constraints: Long,
    ): `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1` {
        // The measured size is the full size from which every target below is derived; packed, a
        // 120 by 40 result becomes 120 shl 32 or 40, and the mask keeps the lower value's sign
        // bits out of the upper half.
        val placeable = theme.IconCompatParcelizer(constraints)
        // Width in the upper, height in the lower 32 bits
        val size = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write(
            placeable.IconCompatParcelizer_4.toLong() shl 32 or (placeable.AudioAttributesCompatParcelizer_3.toLong() and 0xffffffffL)
        )

        // Target per state: PreEnter starts at first's transform of the full size, Visible is the
        // full size, PostExit ends at second's transform; a null transform leaves the full size.
        val currentSize = sizeSlot.IconCompatParcelizer(
            lookup,
            { state: EnterExitState ->
                val fullSize = size

                val initialChange = first.AudioAttributesCompatParcelizer()?.let {
                    it.write.invoke(`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(fullSize))
                }
                // Declared var so the when below can overwrite it for Visible and PostExit.
                var initialTargetSize = initialChange?.IconCompatParcelizer ?: fullSize

                val targetSize =
                    second.AudioAttributesCompatParcelizer()?.let {
                        it.write.invoke(`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(fullSize))
                    }?.IconCompatParcelizer ?: fullSize

                when (state) {
                    EnterExitState.Visible -> initialTargetSize = fullSize
                    // Bare expression: PreEnter keeps the size computed from first.
                    EnterExitState.PreEnter -> initialTargetSize
                    EnterExitState.PostExit -> initialTargetSize = targetSize
                }
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(initialTargetSize)
            },
        ).AudioAttributesCompatParcelizer().IconCompatParcelizer

        // The animated value is added to the alignment offset when placing.
        val currentOffset = alignSlot.IconCompatParcelizer(
            Selector,
            { state: EnterExitState ->
                val fullSize = size

                // An offset is only needed while the alignment changes
                val offset =
                    if (alignment == null || third.AudioAttributesCompatParcelizer() == null) {
                        `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer()
                    } else if (alignment == third.AudioAttributesCompatParcelizer()) {
                        `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer()
                    } else {
                        // Only PostExit can leave the default, so the content moves toward the new
                        // alignment only while exiting.
                        when (state) {
                            EnterExitState.Visible -> `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer()
                            EnterExitState.PreEnter -> `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer()
                            EnterExitState.PostExit -> {
                                // Both alignments are resolved inside the full size against the
                                // exit target size; the offset is the target position minus the
                                // start position, per component.
                                val offsetFlip = second.AudioAttributesCompatParcelizer()?.let {
                                        targetInfo ->
                                    val targetSize = targetInfo.write.invoke(`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(fullSize))
                                        .IconCompatParcelizer
                                    val targetAlignment = third.AudioAttributesCompatParcelizer()
                                    // The !! here and on alignment rely on the null checks made in
                                    // the first branch above.
                                    val targetOffset = targetAlignment!!.write(
                                        fullSize,
                                        targetSize,
                                        LayoutDirection.Ltr
                                    )

                                    val startOffset =
                                        alignment!!.write(fullSize, targetSize, LayoutDirection.Ltr)

                                    // The first component's difference goes in the upper 32 bits
                                    // and the second's in the lower, masked as for size: target
                                    // (40, 10) minus start (0, 10) gives (40, 0), packed as 40 shl
                                    // 32.
                                    `DrawModifierKt$drawWithCache$2`.AudioAttributesCompatParcelizer(
                                        `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer(
                                            (`DrawModifierKt$drawWithCache$2`.write(targetOffset) -
                                                `DrawModifierKt$drawWithCache$2`.write(startOffset)).toLong() shl 32 or
                                                (
                                                (`DrawModifierKt$drawWithCache$2`.`MediaBrowserCompat$CustomActionResultReceiver`(targetOffset) -
                                                    `DrawModifierKt$drawWithCache$2`.`MediaBrowserCompat$CustomActionResultReceiver`(startOffset)).toLong() and
                                                    0xFFFFFFFF
                                                )
                                        )
                                    )
                                }
                                // Without a value in second there is no target size to align
                                // against, so the offset stays at the default.
                                offsetFlip?.RemoteActionCompatParcelizer ?: `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer()
                            }
                        }
                    }
                `DrawModifierKt$drawWithCache$2`.AudioAttributesCompatParcelizer(offset)
            }
        ).AudioAttributesCompatParcelizer().RemoteActionCompatParcelizer

        // Recomputed each pass from currentSize, so this offset shifts as the animated size
        // changes.
        val alignmentOffset = alignment?.let {
            `DrawModifierKt$drawWithCache$2`.AudioAttributesCompatParcelizer(it.write(size, currentSize, LayoutDirection.Ltr))
        }?.RemoteActionCompatParcelizer ?: `DrawModifierKt$drawWithCache$2`.IconCompatParcelizer()

        // Reports the animated size, not the measured one, so the surrounding layout sees each
        // intermediate size.
        return scope.write(
            `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(currentSize),
            `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(currentSize),
            emptyMap(),
            {
                // The placeable is placed at the alignment offset plus the animated offset, summed
                // per component; the last argument is passed as null.
                `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.IconCompatParcelizer.write(
                    placeable,
                    `DrawModifierKt$drawWithCache$2`.write(alignmentOffset) + `DrawModifierKt$drawWithCache$2`.write(currentOffset),
                    `DrawModifierKt$drawWithCache$2`.`MediaBrowserCompat$CustomActionResultReceiver`(alignmentOffset) +
                        `DrawModifierKt$drawWithCache$2`.`MediaBrowserCompat$CustomActionResultReceiver`(currentOffset),
                    null
                )
            }
        )
    }
}
