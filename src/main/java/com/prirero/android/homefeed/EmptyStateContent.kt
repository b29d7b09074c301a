package com.prirero.android.homefeed

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.holcim19.R
import kotlin.jvm.internal.Intrinsics
import lib.Arrangements
import lib.BackgroundModifiers
import lib.ColumnLayouts
import lib.ComposeTracing
import lib.CompositionLocals
import lib.ContrastModeLocals
import androidx.compose.ui.unit.Dp
import lib.FontWeights
import lib.ImageComposables
import lib.LayoutAlignment
import lib.LayoutMaterializer
import lib.NodeUpdater
import androidx.compose.foundation.layout.PaddingKt as PaddingModifiers
import lib.Painters
import lib.ShapeValues
import lib.SizeModifiers
import lib.SkippableNodeUpdater
import lib.TextAligns
import lib.TextComposables
import lib.TextUnits
import lib.UiApplier
import lib.UiColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.node.ComposeUiNode as UiNode

internal class EmptyStateContent(
    private val state: EmptyState,
    private val fragment: HomeFeedComposeFragment
) : (FragmentStrictMode.IconCompatParcelizer, Composer, Int) -> Unit {
    override fun invoke(parcelizer: FragmentStrictMode.IconCompatParcelizer, composer: Composer, changed: Int) {
        // The body is skipped only when the change flags report nothing new and the composer
        // allows skipping.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.emptyState.<anonymous> (HomeFeedComposeFragment.kt:386)",
                    ""
                )
            }
            val helper = composer.consume(ContrastModeLocals.localContrastModeHelper())
            val action = composer.consume(ContrastModeLocals.localColorProvider())
            // 1 in dark appearance, otherwise 0. Only the illustration choice reads it.
            val i = if (helper.appearance == ContrastModeHelper.Appearance.Dark) 1 else 0
            // Title, remembered per state
            composer.startReplaceableGroup(1157296644)
            val titleChanged = composer.changed(state)
            var titleValue = composer.rememberedValue()
            // Translation runs only when state changed or nothing is remembered yet; otherwise the
            // stored string is reused.
            if (titleChanged || titleValue === Composer.Empty) {
                val trHelper = fragment.trHelper
                // Both posting states share one title; only their subtitles differ.
                val str = when (state) {
                    EmptyState.Authored -> "feed.no_activity_title"
                    EmptyState.PostingEnabled, EmptyState.PostingDisabled -> "feed.no_results_title"
                }
                titleValue = trHelper.translate(str)
                composer.updateRememberedValue(titleValue)
            }
            composer.endReplaceableGroup()
            val title = titleValue as String
            // Subtitle, remembered per state
            composer.startReplaceableGroup(1157296644)
            val subtitleChanged = composer.changed(state)
            var subtitleValue = composer.rememberedValue()
            if (subtitleChanged || subtitleValue === Composer.Empty) {
                val trHelper2 = fragment.trHelper
                val str2 = when (state) {
                    EmptyState.Authored -> "feed.no_activity_subtitle"
                    EmptyState.PostingEnabled -> "feed.no_results_subtitle"
                    EmptyState.PostingDisabled -> "feed.results_soon_subtitle"
                }
                subtitleValue = trHelper2.translate(str2)
                composer.updateRememberedValue(subtitleValue)
            }
            composer.endReplaceableGroup()
            val subtitle = subtitleValue as String
            // Illustration, remembered per state
            composer.startReplaceableGroup(1157296644)
            val iconChanged = composer.changed(state)
            var iconValue = composer.rememberedValue()
            // Keyed only on state, so the drawable is re-picked only when state changes or nothing
            // is remembered.
            if (iconChanged || iconValue === Composer.Empty) {
                val drawableId = when (state) {
                    EmptyState.Authored -> if (i != 0) {
                        R.drawable.ic_no_activity_dark
                    } else {
                        R.drawable.ic_no_activity
                    }
                    else -> if (i != 0) {
                        R.drawable.ic_no_posts_dark
                    } else {
                        R.drawable.ic_no_posts
                    }
                }
                iconValue = drawableId
                composer.updateRememberedValue(iconValue)
            }
            composer.endReplaceableGroup()
            val intValue = iconValue as Int
            val centerAlignment = LayoutAlignment.centerHorizontally()
            val verticalPadding = Dp(8.0f)
            val paddedModifier = SizeModifiers.fillMax(
                PaddingModifiers.paddingSymmetric(UiModifier, Dp(0.0f), verticalPadding)
            )
            // The 32 dp padding is added after the background, so it insets the content within the
            // coloured area.
            val columnModifier = PaddingModifiers.paddingAll(
                BackgroundModifiers.background(
                    paddedModifier,
                    action.colorFor(UiColor.backgroundFallback(), ContrastModeColor.Background3, true),
                    ShapeValues.rectangle()
                ),
                Dp(32.0f)
            )
            // Column layout node
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.top(), centerAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.localDensity())
            val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection())
            val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration())
            val nodeFactory = UiNode.Constructor
            val materializer = LayoutMaterializer.materializerOf(columnModifier)
            // Throws IllegalStateException unless the applier is a UiApplier.
            if (composer.applier !is UiApplier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The four node properties are set while reuse is disabled, then reuse is re-enabled
            // before the modifier is materialised.
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(composer, density, UiNode.SetDensity)
            NodeUpdater.set(composer, layoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(composer, viewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            materializer.invoke(SkippableNodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            ImageComposables.image(Painters.fromResource(intValue, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
            // Font size packed as a text unit: value bits plus the unit type in the high word
            val titleSize = TextUnits.fromPacked((24.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            val titleColor = action.colorFor(UiColor.foregroundFallback(), ContrastModeColor.Foreground1, true)
            TextComposables.text(title, null, titleColor, titleSize, null, FontWeights.emphasized(), null, 0L, null, TextAligns.center(), 0L, 0, false, 0, null, null, composer, 199680, 0, 64978)
            val subtitleSize = TextUnits.fromPacked((15.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            val subtitleColor = action.colorFor(
                UiColor.fromValue((4286414978L and 0xffffffffL) shl 32),
                ContrastModeColor.Foreground2,
                true
            )
            val subtitleModifier = PaddingModifiers.paddingWithDefaults(UiModifier, 0.0f, Dp(8.0f), 0.0f, 0.0f, 13)
            TextComposables.text(subtitle, subtitleModifier, subtitleColor, subtitleSize, null, null, null, 0L, null, TextAligns.center(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008)
            // These four closes match the opens in reverse order and must stay balanced with them.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
