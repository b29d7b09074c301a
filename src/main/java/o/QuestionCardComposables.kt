package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

class QuestionCardComposables : SetRetainInstanceUsageViolation {

    companion object {

        /**
         * Draws the highlighted question card. Bits of [defaultMask] mark parameters left at their
         * default value; [changed] carries the caller's change state for each parameter.
         */
        @JvmStatic
        fun HighlightedQuestionCard(
            modifier: ComposeBitmapBox?,
            isCompact: Boolean,
            question: Question?,
            onSmallListVote: Boolean,
            backgroundColor: String,
            allowVoting: Boolean,
            isLive: Boolean,
            onUpvote: (String) -> Unit,
            onCancelUpvote: ((String) -> Unit)?,
            onClick: (() -> Unit)?,
            parentComposer: Composer, changed: Int, defaultMask: Int
        ) {
            val composer = parentComposer.startRestartGroup(1187906296)
            val modifierDefault: Int = defaultMask and 1

            // Each parameter takes a 3-bit change state in dirty
            var dirty: Int
            // Parameter i takes bits 3i+1 to 3i+3. A default value sets 6 (slot value 3), a
            // changed value sets 4 and an unchanged one sets 2. A slot the caller already filled
            // in changed is kept as is.
            dirty = when {
                modifierDefault != 0 -> changed or 6
                (changed and 14) == 0 -> (if (composer.changed(modifier)) 4 else 2) or changed
                else -> changed
            }
            val compactDefault: Int = defaultMask and 2
            // The same rule shifted one slot left. 48 = 6 shl 3, 32 = 4 shl 3 and 16 = 2 shl 3.
            dirty = when {
                compactDefault != 0 -> dirty or 48
                (changed and 112) == 0 -> dirty or (if (composer.changed(isCompact)) 32 else 16)
                else -> dirty
            }
            val questionDefault: Int = defaultMask and 4
            dirty = when {
                questionDefault != 0 -> dirty or 384
                (changed and 896) == 0 -> dirty or (if (composer.changed(question)) 256 else 128)
                else -> dirty
            }
            val smallListVoteDefault: Int = defaultMask and 8
            dirty = when {
                smallListVoteDefault != 0 -> dirty or 3072
                (changed and 7168) == 0 -> dirty or (if (composer.changed(onSmallListVote)) 2048 else 1024)
                else -> dirty
            }
            val backgroundColorDefault: Int = defaultMask and 16
            dirty = when {
                backgroundColorDefault != 0 -> dirty or 24576
                (changed and 57344) == 0 -> dirty or (if (composer.changed(backgroundColor)) 16384 else 8192)
                else -> dirty
            }
            val allowVotingDefault: Int = defaultMask and 32
            dirty = when {
                allowVotingDefault != 0 -> dirty or 196608
                (changed and 458752) == 0 -> dirty or (if (composer.changed(allowVoting)) 131072 else 65536)
                else -> dirty
            }
            val isLiveDefault: Int = defaultMask and 64
            if (isLiveDefault != 0) {
                dirty = dirty or 1572864
            } else if ((changed and 3670016) == 0) {
                dirty = dirty or (if (composer.changed(isLive)) 1048576 else 524288)
            }
            val onUpvoteDefault: Int = defaultMask and 128
            var partialDirty = dirty
            if (onUpvoteDefault != 0) {
                partialDirty = partialDirty or 12582912
            } else if ((changed and 29360128) == 0) {
                partialDirty = partialDirty or (if (composer.changed(onUpvote)) 8388608 else 4194304)
            }
            val onCancelUpvoteDefault: Int = defaultMask and 256
            dirty = partialDirty
            if (onCancelUpvoteDefault != 0) {
                dirty = partialDirty or 100663296
            } else if ((changed and 234881024) == 0) {
                dirty = partialDirty or (if (composer.changed(onCancelUpvote)) 67108864 else 33554432)
            }
            val onClickDefault = defaultMask and 512
            if (onClickDefault != 0) {
                dirty = dirty or 805306368
            } else if ((changed and 1879048192) == 0) {
                dirty = dirty or (if (composer.changed(onClick)) 536870912 else 268435456)
            }
            var resolvedModifier = modifier
            var compact = isCompact
            var resolvedOnClick = onClick
            // The body is skipped only when every 3-bit slot reads as unchanged (value 2) under
            // this mask, bit 0 is clear and the composer allows skipping. Otherwise defaults are
            // resolved and the card is drawn again.
            if (((dirty and 1533916891) != 306783378 || !composer.isSkipping())) {
                if (modifierDefault != 0) {
                    resolvedModifier = IntSizeConverter.applyTo(ComposeBitmapBox.Empty)
                }
                if (compactDefault != 0) {
                    compact = false
                }
                if (onClickDefault != 0) {
                    resolvedOnClick = { }
                }
                // Composition tracing marker
                val tracer = FlagProvider.current
                if (tracer != null && tracer.isActive()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.ui.livestream.compose.composables.HighlightedQuestionCard (Questions.kt:393)",
                        "")
                }
                val resourceDropped = composer.consume(ComposerKey.localColors()) as CardColors
                // Questions without a pid use the second card color and the rest use the first.
                // colors must hold at least two entries.
                val resourceData: Long = if (question?.pid == null) {
                    resourceDropped.colors[1].value
                } else {
                    resourceDropped.colors[0].value
                }

                val paddingStart: RoomDatabase.IconCompatParcelizer
                // Each branch opens a group with its own key, so switching compact replaces the
                // padding slots instead of reusing the other branch's.
                if (compact) {
                    composer.startReplaceableGroup(-1203358262)
                    paddingStart = ScrollAnimateHolder.resolve(composer, 8).compact
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1203358213)
                    paddingStart = ScrollAnimateHolder.resolve(composer, 8).regular
                    composer.endReplaceableGroup()
                }
                var paddingHorizontal: Float = MaterializedModifier.dp(8.0f)
                var background: Long = ColorFactory.defaultColor()
                val cardContent = { contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 11) != 2 || !contentComposer.isSkipping()) {
                        val contentTracer = FlagProvider.current
                        if (contentTracer != null && contentTracer.isActive()) {
                            Intrinsics.checkNotNullParameter(
                                "com.prirero.android.ui.livestream.compose.composables.HighlightedQuestionCard.<anonymous> (Questions.kt:421)",
                                "")
                        }
                        val boxModifier = ExtensionsManagerLambda.applyTo(ComposeBitmapBox.Empty)
                        contentComposer.startReplaceableGroup(733328855)
                        val measurePolicy = TransitionRunner.measurePolicy(
                            TextStyleHolder.Alignments.content(), false, contentComposer, 0)
                        contentComposer.startReplaceableGroup(-1323940314)
                        val density = contentComposer.consume(CompositionLocals.density()) as ScreenDensity
                        val direction = contentComposer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
                        val viewSettings = contentComposer.consume(CompositionLocals.viewConfiguration()) as ViewSettings
                        val nodeFactory = ComposeSlotKeys.Keys.factory()
                        val materializer = ComposableWrapper.materializer(boxModifier)
                        // The layout node can only be built by a NodeApplier. Any other applier
                        // makes this throw IllegalStateException.
                        if (contentComposer.applier() !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        contentComposer.startReusableNode()
                        // A new node is created only while inserting. On recomposition the
                        // existing node is reused.
                        if (contentComposer.isInserting()) {
                            contentComposer.createNode(nodeFactory)
                        } else {
                            contentComposer.useNode()
                        }
                        // Reuse is off while the node properties are written, and it is turned
                        // back on before the children are materialized.
                        contentComposer.disableReusing()
                        ComposeCompanion.set(contentComposer, measurePolicy, ComposeSlotKeys.Keys.measurePolicy())
                        ComposeCompanion.set(contentComposer, density, ComposeSlotKeys.Keys.density())
                        ComposeCompanion.set(contentComposer, direction, ComposeSlotKeys.Keys.layoutDirection())
                        ComposeCompanion.set(contentComposer, viewSettings, ComposeSlotKeys.Keys.viewConfiguration())
                        contentComposer.enableReusing()
                        materializer.invoke(ComposableLambdaHolder(contentComposer), contentComposer, 0)
                        contentComposer.startReplaceableGroup(2058660585)
                        contentComposer.startReplaceableGroup(-2137368960)
                        val alignScope = ComposeOwner.scope as AlignScope
                        contentComposer.startReplaceableGroup(-1916066047)
                        // Without a question only the close button can be drawn. The group around
                        // this block is still opened and closed, so the slot layout stays the same
                        // either way.
                        if (question != null) {
                            val cardColor = ColorFactory.of(ColorFactory.defaultColor())
                            val shiftedRight = dirty shr 3
                            val shiftedLeft = dirty shl 3
                            // Moves this function's slots to the positions of save's parameters.
                            // Shifting by 3 moves a slot one parameter over, for example
                            // allowVoting goes from bits 16-18 to 19-21. 196992 = 384 + 196608,
                            // which sets value 3 in the slots of the literal true and cardColor.
                            // compact is the eleventh argument, so its slot goes in the second
                            // flags word.
                            save(question, onSmallListVote, true, backgroundColor, null, cardColor, allowVoting, isLive,
                                onUpvote, onCancelUpvote, compact, contentComposer,
                                1879048192 and shiftedLeft or (shiftedLeft and 234881024
                                    or (shiftedRight and 7168 or ((dirty shr 6) and 112 or 196992)
                                    or (3670016 and shiftedLeft) or (29360128 and shiftedLeft))),
                                shiftedRight and 14, 16
                            )
                        }
                        // Each end call closes the most recent open group. Keep this order if
                        // groups are added or removed.
                        contentComposer.endReplaceableGroup()
                        if (compact) {
                            CardIconButton.render(
                                resolvedOnClick,
                                alignScope.align(ComposeBitmapBox.Empty, TextStyleHolder.Alignments.icon()),
                                false, null,
                                composableCache.remember(contentComposer, -166997480,
                                    CloseIconContent(resourceDropped)) as (Composer, Int) -> Unit,
                                contentComposer, (dirty shr 27) and 14 or 24576, 12
                            )
                        }
                        contentComposer.endReplaceableGroup()
                        contentComposer.endReplaceableGroup()
                        contentComposer.endNode()
                        contentComposer.endReplaceableGroup()
                        contentComposer.endReplaceableGroup()
                    } else {
                        contentComposer.skipToGroupEnd()
                    }
                }
                // Only the modifier slot is forwarded. 1772544 = 3072 + 196608 + 1572864 sets
                // value 3 in slots 3, 5 and 6.
                composableCache.card(resolvedModifier, paddingStart as TextFieldScrollable, resourceData, background, null,
                    paddingHorizontal,
                    composableCache.remember(composer, 1041415925, cardContent) as (Composer, Int) -> Unit,
                    composer, dirty and 14 or 1772544, 16)
            } else {
                composer.skipToGroupEnd()
            }
            val rumRawEvent = composer.endRestartGroup()
            if (rumRawEvent != null) {
                // The restart passes changed or 1. Bit 0 is inside the skip mask, so this re-run
                // always draws the body.
                rumRawEvent.updateScope { scopeComposer: Composer, _: Int ->
                    HighlightedQuestionCard(resolvedModifier, compact, question, onSmallListVote, backgroundColor,
                        allowVoting, isLive, onUpvote, onCancelUpvote, resolvedOnClick, scopeComposer,
                        changed or 1, defaultMask)
                }
            }
        }
    }
}
