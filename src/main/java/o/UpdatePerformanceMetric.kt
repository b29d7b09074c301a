package o

import common.ViewUtils.Localizer as Translations
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.LayoutDirection
import coil.size.Scale
import com.prirero.android.ui.livestream.model.Participant
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Deferred
import androidx.compose.runtime.Composer
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.foundation.layout.ColumnKt as `InfiniteTransitionKt$animateValue$2`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt as `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Wraps one Deferred so that AudioAttributesCompatParcelizer() can stop it. It holds no other
 * state.
 */
class UpdatePerformanceMetric(private val job: Deferred<setColumnOrderPreserved>) : IntrinsicSize {
    override fun AudioAttributesCompatParcelizer() {
        // Cancels only while the job is active. A job that has already completed or been cancelled
        // is left untouched, so calling this twice is harmless.
        if (job.isActive) {
            job.cancel()
        }
    }

    companion object {
        @JvmStatic
        fun ViewersList(
            modifier: androidx.compose.ui.Modifier?,
            type: ParticipantGroup,
            z: Boolean,
            function: (String) -> Unit,
            composer: Composer,
            i: Int,
            i2: Int
        ) {
            val composer2 = composer.startRestartGroup(648790153)
            // Bit 0 of i2 means no modifier was given, so the default one replaces whatever
            // modifier holds, including null.
            val listModifier = if ((i2 and 1) != 0) {
                `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer)
            } else {
                modifier
            }
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
            if (tracer != null && tracer.IconCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.ViewersList (Viewers.kt:33)",
                    ""
                )
            }
            val translations = composer2.consume(TranslationLocals.getLocalTranslations()) as Translations
            val textColors = composer2.consume(TextColorLocals.getLocalTextColors()) as TextColors
            val listState = `BorderKt$drawGenericBorder$1`.write(composer2)
            // Only bits 1 to 3 of i, which belong to the modifier argument, are carried into the
            // layout calls below.
            val dirty = i and 0xe
            composer2.startReplaceableGroup(733328855)
            val contentAlignment = androidx.compose.ui.Alignment.write.MediaDescriptionCompat()
            val shiftedDirty = dirty shr 3
            val boxMeasurePolicy = `InfiniteTransition$run$1$1`.IconCompatParcelizer(
                contentAlignment, false, composer2,
                (shiftedDirty and 0xe) or (shiftedDirty and 0x70)
            )
            composer2.startReplaceableGroup(-1323940314)
            val density = composer2.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
            val layoutDirection = composer2.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val viewConfiguration = composer2.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
            val constructor = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
            val materializer = `MaterialThemeKt$MaterialTheme$1`.write(listModifier)
            val boxFlags = ((((dirty shl 3) and 0x70) shl 9) and 0x1c00) or 6
            // The check runs before any node is started. A composer whose applier is another type
            // fails here rather than partway through emitting.
            if (composer2.applier !is androidx.compose.runtime.Applier) {
                throw IllegalStateException("Invalid applier")
            }
            composer2.startReusableNode()
            // constructor is used only when composer2.inserting returns true.
            if (composer2.inserting) {
                composer2.createNode(constructor)
            } else {
                composer2.useNode()
            }
            composer2.disableReusing()
            // The four values are set in the same order in every layout here: measure policy,
            // density, layout direction, then view configuration. Each value is paired with its
            // own setter.
            androidx.compose.runtime.Updater.read(
                composer2, boxMeasurePolicy,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
            )
            androidx.compose.runtime.Updater.read(
                composer2, density,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
            )
            androidx.compose.runtime.Updater.read(
                composer2, layoutDirection,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
            )
            androidx.compose.runtime.Updater.read(
                composer2, viewConfiguration,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            )
            composer2.enableReusing()
            materializer.invoke(androidx.compose.runtime.SkippableUpdater(composer2), composer2, (boxFlags shr 3) and 0x70)
            composer2.startReplaceableGroup(2058660585)
            composer2.startReplaceableGroup(-2137368960)
            if ((((boxFlags shr 9) and 0xe) and 0xb) == 2 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else if (((((dirty shr 6) and 0x70) or 6) and 0x51) == 16 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else if (type.participants.isNotEmpty()) {
                composer2.startReplaceableGroup(-1727655001)
                `VectorConvertersKt$RectToVector$1`.IconCompatParcelizer(
                    listModifier, listState, null, false, null, null, null, false,
                    { scope: LazyListScope ->
                        val participants = type.participants
                        // Items are keyed by the participant's id.
                        val keyOf: (Participant) -> Any = { participant -> participant.pid }
                        // Every row gets a null content type, so all items count as one kind.
                        val contentTypeOf: (Participant) -> Any? = { null }
                        // Passing null with i2 = 1 makes each row use its default modifier.
                        // Passing i = 0 makes each row ask the composer about every argument.
                        val itemContent = { _: Any?, index: Int, itemComposer: Composer, _: Int ->
                            ViewerRow(null, participants[index], z, function, itemComposer, 0, 1)
                        }
                        val itemLambda = `LazySaveableStateHolder$Companion$saver$2`(-632812321, true)
                        itemLambda.write(itemContent)
                        // Keys and content types are looked up by index in the same list that
                        // gives the item count. Every index from 0 to participants.size - 1
                        // therefore has a matching entry.
                        scope.AudioAttributesCompatParcelizer(
                            participants.size,
                            { index: Int -> keyOf(participants[index]) },
                            { index: Int -> contentTypeOf(participants[index]) },
                            itemLambda as Function4<*, *, *, *>
                        )
                    },
                    composer2, dirty, 252
                )
                composer2.endReplaceableGroup()
            } else {
                composer2.startReplaceableGroup(-1727655287)
                val paddedModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                    listModifier,
                    androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(32.0f)
                )
                // The empty-state text is inset by 32 on the list's modifier.
                val emptyText = translations.translate("live-stream.who_is_watching.empty")
                // The first text color must exist, or this throws IndexOutOfBoundsException.
                val color = textColors.colors[0].IconCompatParcelizer
                `Arrangement$spacedBy$3`.read(
                    emptyText, paddedModifier, color, 0L, null, null, null, 0L, null,
                    `SnapshotStateObserver$applyObserver$1`.write(`SnapshotStateObserver$applyObserver$1`.AudioAttributesCompatParcelizer()),
                    0L, 0, false, 0, null, null, composer2, 0, 0, 65016
                )
                composer2.endReplaceableGroup()
            }
            composer2.endReplaceableGroup()
            composer2.endReplaceableGroup()
            composer2.endNode()
            composer2.endReplaceableGroup()
            composer2.endReplaceableGroup()
            // Passing i or 1 sets bit 0 on the restarted call.
            val restartScope = composer2.endRestartGroup()
            if (restartScope != null) {
                // Recomposes this list with the same arguments.
                restartScope.RemoteActionCompatParcelizer { restartComposer: Composer, _: Int ->
                    ViewersList(listModifier, type, z, function, restartComposer, i or 1, i2)
                }
            }
        }

        @JvmStatic
        fun ViewerRow(
            modifier: androidx.compose.ui.Modifier?,
            participant: Participant,
            z: Boolean,
            function: (String) -> Unit,
            composer: Composer,
            i: Int,
            i2: Int
        ) {
            val composer2 = composer.startRestartGroup(-1296953428)
            // Each argument has a 3-bit slot in dirty: modifier 0xe, participant 0x70, z 0x380,
            // function 0x1c00. A slot the caller already filled in i is kept as is.
            val defaultModifier = i2 and 1
            var dirty: Int
            var rowModifier = modifier
            if (defaultModifier != 0) {
                dirty = i or 6
            } else if ((i and 0xe) == 0) {
                // 4 means the composer reported modifier as changed and 2 means it did not. The
                // same pair scaled by 8 is used for each later slot.
                dirty = (if (composer2.changed(modifier)) 4 else 2) or i
            } else {
                dirty = i
            }
            if ((i2 and 2) != 0) {
                // A defaulted argument gets a fixed value, here 0x30, instead of a comparison.
                dirty = dirty or 0x30
            } else if ((i and 0x70) == 0) {
                dirty = dirty or (if (composer2.changed(participant)) 32 else 16)
            }
            if ((i2 and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((i and 0x380) == 0) {
                dirty = dirty or (if (composer2.changed(z)) 256 else 128)
            }
            if ((i2 and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((i and 0x1c00) == 0) {
                dirty = dirty or (if (composer2.changed(function)) 2048 else 1024)
            }
            // If all four slots read "unchanged" and bit 0 is clear, the masked value is 2 | 16 |
            // 128 | 1024 = 1170, and the row body is bypassed when
            // composer2.skipping also returns true. Defaulted slots count
            // as unchanged: 6, 0x30, 0x180 and 0xc00 mask to 2, 0x10, 0x80 and 0x400. A restart
            // passes i or 1, which sets bit 0, so a restarted row never takes this path.
            if ((dirty and 0x16db) == 1170 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else {
                if (defaultModifier != 0) {
                    rowModifier = `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer)
                }
                val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
                if (tracer != null && tracer.IconCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.ui.livestream.compose.composables.ViewerRow (Viewers.kt:66)",
                        ""
                    )
                }
                val textColors = composer2.consume(TextColorLocals.getLocalTextColors()) as TextColors
                // The padding of 8 is applied before the click handling, so it is part of the
                // clickable area.
                val paddedModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                    rowModifier,
                    androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)
                )
                composer2.startReplaceableGroup(511388516)
                val functionChanged = composer2.changed(function)
                val participantChanged = composer2.changed(participant)
                // The click lambda is kept in the composer slot. It is rebuilt when function or
                // participant reports a change, or when the slot still holds the empty marker.
                // Otherwise the same instance is reused.
                var onClick = composer2.rememberedValue()
                if ((functionChanged or participantChanged) || onClick == Composer.Empty) {
                    // The lambda captures participant, so it must be replaced whenever participant
                    // changes. The check above covers that.
                    val clickAction: () -> Unit = { function(participant.pid) }
                    onClick = clickAction
                    composer2.updateRememberedValue(onClick)
                }
                composer2.endReplaceableGroup()
                val clickableModifier = `AnimatedVisibilityKt$AnimatedVisibility$3`.read(
                    paddedModifier, false, null, null, onClick as Function0<*>, 7
                )
                composer2.startReplaceableGroup(693286680)
                val arrangement = androidx.compose.foundation.layout.Arrangement.IconCompatParcelizer()
                val rowMeasurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.AudioAttributesCompatParcelizer(
                    arrangement, androidx.compose.ui.Alignment.write.`MediaBrowserCompat$MediaItem`(), composer2, 0
                )
                composer2.startReplaceableGroup(-1323940314)
                val density = composer2.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
                val layoutDirection = composer2.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = composer2.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
                val constructor = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                val materializer = `MaterialThemeKt$MaterialTheme$1`.write(clickableModifier)
                if (composer2.applier !is androidx.compose.runtime.Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer2.startReusableNode()
                if (composer2.inserting) {
                    composer2.createNode(constructor)
                } else {
                    composer2.useNode()
                }
                composer2.disableReusing()
                androidx.compose.runtime.Updater.read(
                    composer2, rowMeasurePolicy,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
                )
                androidx.compose.runtime.Updater.read(
                    composer2, density,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    composer2, layoutDirection,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    composer2, viewConfiguration,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                )
                composer2.enableReusing()
                materializer.invoke(androidx.compose.runtime.SkippableUpdater(composer2), composer2, 0)
                composer2.startReplaceableGroup(2058660585)
                composer2.startReplaceableGroup(-678309503)
                val rowScope = `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.RemoteActionCompatParcelizer
                // z chooses between an avatar drawn locally from the participant's data and the
                // placeholder image loaded through the request builder.
                if (z) {
                    composer2.startReplaceableGroup(1606838340)
                    composer2.startReplaceableGroup(-492369756)
                    var avatarPainter = composer2.rememberedValue()
                    // The generated bitmap is built only when the slot is empty. After that it is
                    // reused from the slot for as long as this row stays in composition.
                    if (avatarPainter == Composer.Empty) {
                        // Generated avatar, built from the name if known, otherwise from the id.
                        val avatar = `RumRawEvent$UpdateViewLoadingTime`.read(
                            if (participant.participant != null)
                                `RumRawEvent$UpdateViewLoadingTime`.RemoteActionCompatParcelizer(participant.participant)
                            else
                                `RumRawEvent$UpdateViewLoadingTime`.AudioAttributesCompatParcelizer(participant.pid.hashCode()),
                            `RumRawEvent$UpdateViewLoadingTime`.IconCompatParcelizer(participant.pid.hashCode())
                        )
                        // 32 units times the system display density, truncated to whole pixels.
                        // For example, density 2.75 gives 88 px and density 1.5 gives 48 px. The
                        // bitmap is sized once here, not per layout pass.
                        val bitmap = (avatar as Drawable).toBitmap((Resources.getSystem().displayMetrics.density * 32.0f).toInt(), (Resources.getSystem().displayMetrics.density * 32.0f).toInt())
                        avatarPainter = `TextController$createSemanticsModifierFor$1`(bitmap) as `TextFieldKeyInput$process$2$4`
                        composer2.updateRememberedValue(avatarPainter)
                    }
                    composer2.endReplaceableGroup()
                    val avatarModifier = `VectorConvertersKt$IntSizeToVector$1`.read(
                        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(32.0f)
                    )
                    `ColorVectorConverterKt$ColorToVector$1`.RemoteActionCompatParcelizer(
                        avatarPainter as `TextFieldKeyInput$process$2$4`, "",
                        rowScope.AudioAttributesCompatParcelizer(avatarModifier, androidx.compose.ui.Alignment.write.AudioAttributesImplApi21Parcelizer()),
                        composer2, 56
                    )
                    composer2.endReplaceableGroup()
                } else {
                    composer2.startReplaceableGroup(1606838767)
                    // The placeholder asset path is resolved on every pass through this branch.
                    val placeholderUrl = AssetUrls.resolve("icon.nophoto/file.png", null, false, 6, null)
                    composer2.startReplaceableGroup(309201794)
                    val context = composer2.consume(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.write()) as Context
                    val requestBuilder = setPrinter.IconCompatParcelizer(context)
                    requestBuilder.RemoteActionCompatParcelizer = placeholderUrl
                    requestBuilder.MediaMetadataCompat = `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                        arrayOf<`LegacySavedStateHandleController$1`>(`EmittedSource$dispose$1`()).toList()
                    )
                    // With Scale.FILL the image is scaled to fill the 32-unit box.
                    requestBuilder.MediaDescriptionCompat = Scale.FILL
                    requestBuilder.IconCompatParcelizer(`CoroutineLiveData$1`.AudioAttributesCompatParcelizer)
                    val painter = `MediaBrowserCompat$ItemReceiver`.write(requestBuilder.AudioAttributesCompatParcelizer(), composer2)
                    composer2.endReplaceableGroup()
                    val avatarModifier = `VectorConvertersKt$IntSizeToVector$1`.read(
                        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(32.0f)
                    )
                    val alignedModifier = rowScope.AudioAttributesCompatParcelizer(
                        avatarModifier, androidx.compose.ui.Alignment.write.AudioAttributesImplApi21Parcelizer()
                    )
                    `ColorVectorConverterKt$ColorToVector$1`.read(
                        painter as `TextFieldSelectionManager$showSelectionToolbar$copy$1`,
                        "", alignedModifier, null, null, 0.0f, null, composer2, 48, 120
                    )
                    composer2.endReplaceableGroup()
                }
                // Weight 1.0 with fill true gives the text column the row width that the avatar
                // leaves over.
                val columnModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
                    rowScope.RemoteActionCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer, 1.0f, true),
                    androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                    0.0f, 0.0f, 0.0f, 14
                )
                val columnArrangement = androidx.compose.foundation.layout.Arrangement.AudioAttributesCompatParcelizer() as androidx.compose.foundation.layout.Arrangement.SearchResultReceiver
                composer2.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(
                    columnArrangement, androidx.compose.ui.Alignment.write.MediaMetadataCompat(), composer2, 6
                )
                composer2.startReplaceableGroup(-1323940314)
                val columnDensity = composer2.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
                val columnLayoutDirection = composer2.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val columnViewConfiguration = composer2.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
                val columnConstructor = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                val columnMaterializer = `MaterialThemeKt$MaterialTheme$1`.write(columnModifier)
                if (composer2.applier !is androidx.compose.runtime.Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer2.startReusableNode()
                if (composer2.inserting) {
                    composer2.createNode(columnConstructor)
                } else {
                    composer2.useNode()
                }
                composer2.disableReusing()
                androidx.compose.runtime.Updater.read(
                    composer2, columnMeasurePolicy,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
                )
                androidx.compose.runtime.Updater.read(
                    composer2, columnDensity,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    composer2, columnLayoutDirection,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    composer2, columnViewConfiguration,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                )
                composer2.enableReusing()
                columnMaterializer.invoke(androidx.compose.runtime.SkippableUpdater(composer2), composer2, 0)
                composer2.startReplaceableGroup(2058660585)
                composer2.startReplaceableGroup(-1163856341)
                // A null name is shown as an empty line, so the column keeps two lines and the
                // layout stays the same.
                val participantName = participant.participant ?: ""
                val nameColor = textColors.colors[0].IconCompatParcelizer
                `Arrangement$spacedBy$3`.read(
                    participantName, null, nameColor, 0L, null, null, null, 0L, null, null, 0L,
                    `CombinedModifier$toString$1`.RemoteActionCompatParcelizer(), false, 1, null, null, composer2, 0, 3120,
                    55290
                )
                // A null subtitle likewise becomes an empty string.
                val subtitle = participant.subtitle ?: ""
                // The subtitle uses the second text color, so textColors.colors needs at least two
                // entries or this throws IndexOutOfBoundsException.
                val subtitleColor = textColors.colors[1].IconCompatParcelizer
                `Arrangement$spacedBy$3`.read(
                    subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L,
                    `CombinedModifier$toString$1`.RemoteActionCompatParcelizer(), false, 1, null, null, composer2, 0, 3120,
                    55290
                )
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                composer2.endNode()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                composer2.endNode()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                val endTracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
                endTracer?.IconCompatParcelizer()
            }
            // This runs whether or not the body was bypassed, so a row can always be restarted.
            val restartScope = composer2.endRestartGroup()
            if (restartScope != null) {
                // Recomposes this row with the same arguments.
                restartScope.RemoteActionCompatParcelizer { restartComposer: Composer, _: Int ->
                    ViewerRow(rowModifier, participant, z, function, restartComposer, i or 1, i2)
                }
            }
        }
    }
}
