package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import androidx.compose.runtime.Composer
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import androidx.compose.foundation.layout.ColumnKt as `InfiniteTransitionKt$animateValue$2`
import androidx.compose.material.DividerKt as `DraggableKt$draggable$4`

class DiagnosticsSectionContent(
  private val section: DiagnosticsSection,
  private val parent: DiagnosticsActivity,
  private val type: DiagnosticsActions,
  private val flags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip the section when nothing it depends on has changed
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val columnModifier = `ExtensionsManager$$ExternalSyntheticLambda1`.RemoteActionCompatParcelizer(
        `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
          androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
          androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(16.0f),
        ),
      )
      // Column layout: measure policy, node creation and its properties
      composer.startReplaceableGroup(-483455358)
      val measurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(
        androidx.compose.foundation.layout.Arrangement.AudioAttributesImplBaseParcelizer(),
        androidx.compose.ui.Alignment.write.MediaMetadataCompat(),
        composer,
        0,
      )
      composer.startReplaceableGroup(-1323940314)
      // Density, layout direction and view configuration are read before the node step and are
      // then set on the node in this order.
      val density = composer.consume(
        `SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal,
      ) as androidx.compose.ui.unit.Density
      val layoutDirection = composer.consume(
        `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal,
      ) as LayoutDirection
      val viewConfiguration = composer.consume(
        `SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal,
      ) as androidx.compose.ui.platform.ViewConfiguration
      val factory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
      val content = `MaterialThemeKt$MaterialTheme$1`.write(columnModifier)
      // Any applier other than the expected type fails here, before the node is touched.
      if (composer.applier !is androidx.compose.runtime.Applier) {
        throw IllegalStateException("Invalid applier")
      }
      composer.startReusableNode()
      // Only this branch hands the node factory to the composer; the other branch passes none.
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      // These four property writes sit between the node step and composer.enableReusing(); keep them
      // inside that span.
      androidx.compose.runtime.Updater.read(
        composer,
        measurePolicy,
        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write(),
      )
      androidx.compose.runtime.Updater.read(
        composer,
        density,
        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer(),
      )
      androidx.compose.runtime.Updater.read(
        composer,
        layoutDirection,
        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer(),
      )
      androidx.compose.runtime.Updater.read(
        composer,
        viewConfiguration,
        androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer(),
      )
      composer.enableReusing()
      // Children are composed only after the node and its properties are in place.
      content.invoke(androidx.compose.runtime.SkippableUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.startReplaceableGroup(-1163856341)
      // Section title in the theme's color, followed by a divider and a row per item
      val title = section.title
      val titleColor: Int = Themer.backgroundColor()
      // The title color is put in the upper 32 bits of a 64-bit value: 0xFF112233 becomes
      // 0xFF11223300000000. Sign extension from toULong is shifted out.
      val color = androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer((titleColor.toULong() shl 32).toLong())
      val titleModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
        0.0f,
        0.0f,
        0.0f,
        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(16.0f),
        7,
      )
      `Arrangement$spacedBy$3`.read(
        title, titleModifier, color, 0L, null, androidx.compose.ui.text.font.FontWeight.IconCompatParcelizer(), null,
        0L, null, null, 0L, 0, false, 0, null, null, composer, 196656, 0, 65496,
      )
      // A divider is emitted before every row, including the first, so one always separates the
      // title from the rows.
      section.items.map { item ->
        `DraggableKt$draggable$4`.RemoteActionCompatParcelizer(null, 0L, 0.0f, 0.0f, composer, 0, 15)
        // Only bits 0x380 of flags are passed on, with 0x40 always set.
        DiagnosticsActivity.renderRow(parent, item, type, composer, (flags and 0x380) or 0x40)
      }
      // Keep these five closing calls matched with the groups and node started above.
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    }
  }
}
