package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.BackgroundKt as `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import o.`BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`
import o.`CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`
import androidx.compose.foundation.shape.RoundedCornerShapeKt as `FocusableKt$focusableInNonTouchMode$2`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.foundation.layout.ColumnKt as `InfiniteTransitionKt$animateValue$2`
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import o.`ScrollableKt$scrollable$2`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import o.UiState

/**
 * Content lambda for the menu screen, called with the composer and an Int of flags. It draws a
 * spinner while loading and the rows when present. Then it either draws the syncing overlay and
 * launches the sync block, or launches the non-syncing block.
 */
internal class SpotManMenuComposeFragmentLambda3(private val fragment: SpotManMenuComposeFragment, private val scope: CoroutineScope, private val borderInfo: `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`, private val rowsState: androidx.compose.runtime.State<UiState<List<Row>>>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // `and` binds tighter than `!=`, so this reads (changed and 11) != 2, and 11 keeps bits 0,
        // 1 and 3. The bottom else branch runs only when those bits equal exactly 2 and the
        // composer call returns true. For example, changed = 2 or 6 (6 and 11 = 2) can take it,
        // but changed = 3 never does.
        if (changed and 11 != 2 || !composer.skipping) {
            // Each keyed read(...) here is balanced by the AudioAttributesImplApi21Parcelizer()
            // after its if, which runs whether or not the condition held.
            composer.startReplaceableGroup(1067398744)
            // Show loading spinner if loading
            if (rowsState.value.loading)
                // Loading does not hide the list, so the spinner and the rows can both appear in
                // one pass.
                with(fragment) { CenteredProgressIndicator(composer, 8) }

            composer.endReplaceableGroup()
            // Read once so the null check and the SpotManList call see the same list. The
            // rowsState.value reads for first and second are separate reads.
            val list = rowsState.value.rows
            composer.startReplaceableGroup(1067398904)
            if (list != null)
            // Show the list of options on the menu
                with(fragment) { SpotManList(list, borderInfo, rowsState.value.first, rowsState.value.second, composer, 32776) }

            composer.endReplaceableGroup()
            // While syncing, show an overlay with a progress indicator and the syncing label
            if (rowsState.value.syncing) {
                // The two branches open with different constants, 1067399325 here and 1067401604
                // below, so the syncing and non-syncing paths never share a keyed read.
                composer.startReplaceableGroup(1067399325)
                val scope2 = scope
                composer.startReplaceableGroup(1157296644)
                // The block is rebuilt and stored only when the check on borderInfo reports true
                // or the slot holds the sentinel from write.IconCompatParcelizer(). Otherwise the
                // earlier stored instance is reused.
                val invalid = composer.changed(borderInfo)
                var it = composer.rememberedValue()
                if (invalid || it === Composer.Empty) {
                    it = SpotManMenuComposeFragmentLambdaSync(borderInfo, null)
                    composer.updateRememberedValue(it)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                scope2.launch(block = it as suspend CoroutineScope.() -> Unit)

                // Outer layout node
                val boxAlignment = androidx.compose.ui.Alignment.write.write()
                val boxModifier = `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer)
                composer.startReplaceableGroup(733328855)
                val boxMeasurePolicy = `InfiniteTransition$run$1$1`.IconCompatParcelizer(boxAlignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
                val layoutDirection = composer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = composer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
                val boxNodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                val boxContent = `MaterialThemeKt$MaterialTheme$1`.write(boxModifier)
                // Throws "Invalid applier" unless the composer returns the expected applier type.
                // The same check guards the column node below.
                if (composer.applier !is androidx.compose.runtime.Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxNodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // The measure policy, density, layout direction and view configuration are written
                // in this fixed order, each with its own setter from the same factory object.
                androidx.compose.runtime.Updater.read(composer, boxMeasurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write())
                androidx.compose.runtime.Updater.read(composer, density,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
                androidx.compose.runtime.Updater.read(composer, layoutDirection,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer())
                androidx.compose.runtime.Updater.read(composer, viewConfiguration,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                composer.enableReusing()
                boxContent(androidx.compose.runtime.SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)

                // Inner card node holding the indicator and the label
                val columnArrangement = androidx.compose.foundation.layout.Arrangement.AudioAttributesCompatParcelizer()
                val columnAlignment = androidx.compose.ui.Alignment.write.AudioAttributesImplApi26Parcelizer()
                // The 8.0f corner value is built again for the card background below. Changing one
                // without the other gives the shadow and the card different shapes.
                val shadowModifier = `CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`.read(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                        `FocusableKt$focusableInNonTouchMode$2`.IconCompatParcelizer(androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)) as androidx.compose.foundation.shape.RoundedCornerShape,
                        false, 0L, 0L, 24)
                // Outside the default appearance the card takes the contrast helper's Background2
                // color, while the label below uses Foreground1 under the same test.
                val cardColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    // Packs the Int color into the upper 32 bits of a Long with the lower half
                    // zero, so 0xFF112233 becomes 0xFF11223300000000. Sign extension from toLong()
                    // on a negative Int is shifted out, so colors with alpha of 0x80 or more pack
                    // the same way.
                    androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(fragment.contrastModeHelper.getColor(ContrastModeColor.Background2).toLong() shl 32)
                } else {
                    androidx.compose.ui.graphics.Color.AudioAttributesImplApi21Parcelizer()
                }
                val columnModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(`AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`.read(shadowModifier,
                        cardColor,
                        `FocusableKt$focusableInNonTouchMode$2`.IconCompatParcelizer(androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)) as androidx.compose.foundation.shape.RoundedCornerShape),
                        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(24.0f))
                composer.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(columnArrangement, columnAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val columnDensity = composer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
                val columnLayoutDirection = composer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val columnViewConfiguration = composer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
                val columnNodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                val columnContent = `MaterialThemeKt$MaterialTheme$1`.write(columnModifier)
                if (composer.applier !is androidx.compose.runtime.Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnNodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                androidx.compose.runtime.Updater.read(composer, columnMeasurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write())
                androidx.compose.runtime.Updater.read(composer, columnDensity,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
                androidx.compose.runtime.Updater.read(composer, columnLayoutDirection,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer())
                androidx.compose.runtime.Updater.read(composer, columnViewConfiguration,
                        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                composer.enableReusing()
                columnContent(androidx.compose.runtime.SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)

                // Progress indicator in the theme color
                val themeColor: Int = Themer.backgroundColor()
                // Same packing as the card color: the theme Int goes into the upper 32 bits.
                `ScrollableKt$scrollable$2`.AudioAttributesCompatParcelizer(null,
                        androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(themeColor.toLong() shl 32), 0.0f, composer, 0, 5)

                // Syncing label below the indicator
                val syncingText = fragment.trHelper.translate("sync.syncing")
                val textColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(fragment.contrastModeHelper.getColor(ContrastModeColor.Foreground1).toLong() shl 32)
                } else {
                    androidx.compose.ui.graphics.Color.AudioAttributesCompatParcelizer()
                }
                `Arrangement$spacedBy$3`.read(syncingText,
                        `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                        0.0f, androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(16.0f), 0.0f, 0.0f,
                        13), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 0, 65528)
                // Every keyed read opened after the cached block is closed here in reverse order.
                // Each read(...) takes one AudioAttributesImplApi21Parcelizer() and each
                // PlaybackStateCompat() takes one AudioAttributesImplBaseParcelizer(). The column
                // reads and node close first, then the box reads and node, and read(1067399325)
                // closes last. Adding or removing an opening call means adjusting this list to
                // match.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1067401604)
                val scope3 = scope
                composer.startReplaceableGroup(1157296644)
                val invalid2 = composer.changed(borderInfo)
                var it2 = composer.rememberedValue()
                if (invalid2 || it2 === Composer.Empty) {
                    // When not syncing, only this block is launched, under the same caching and
                    // launch-per-pass rules as the syncing branch, and no overlay is drawn.
                    it2 = SpotManMenuComposeFragmentLambdaNotSyncing(borderInfo, null)
                    composer.updateRememberedValue(it2)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                scope3.launch(block = it2 as suspend CoroutineScope.() -> Unit)
                composer.endReplaceableGroup()
            }
        } else {
            // This is the only call when the test above fails, so no spinner, list or overlay is
            // emitted in that pass.
            composer.skipToGroupEnd()
        }
    }
}
