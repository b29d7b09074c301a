package com.prirero.android.offline.sessiondetails

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import o.`ColorVectorConverterKt$ColorToVector$1`
import o.`DrawModifierKt$drawWithContent$$inlined$debugInspectorInfo$1`
import androidx.compose.foundation.layout.ColumnKt as `InfiniteTransitionKt$animateValue$2`
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import o.`PausingDispatcherKt$whenStateAtLeast$2`
import o.`RumRawEvent$UpdateViewLoadingTime`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import o.`TextController$createSemanticsModifierFor$1`
import o.`TextFieldKeyInput$process$2$4`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.core.graphics.drawable.toBitmap

/**
 * One row in a column: an image cached per slot and generated from the text, then the text itself.
 */
class ItemsDefault4(
    private val items: List<String>,
    private val textColor: Long
) : Lambda<Unit>(4),
    Function4<FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int, Unit> {
    override fun invoke(
      itemScope: FragmentStrictMode.IconCompatParcelizer,
      index: Int,
      composer: Composer,
      changed: Int
    ) {
      // Bits 0xe track itemScope: 4 if the composer reports a change, 2 if not. Bits already set
      // by the caller are kept.
      var dirty = if ((changed and 0xe) == 0) {
        (if (composer.changed(itemScope)) 4 else 2) or changed
      } else {
        changed
      }
      // Bits 0x70 do the same for index: 32 if changed, 16 if not.
      if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.changed(index)) 32 else 16
      }
      // 146 is 2 | 16 | 128, meaning both arguments are unchanged. Only then may the body be
      // skipped.
      if ((dirty and 0x2db) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        // composition tracing hook
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (tracer != null && tracer.IconCompatParcelizer()) {
          Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
        }
        val text = items[index]
        // Only the itemScope bits carry over. The 0x70 slot is refilled from text, so a different
        // string at the same index counts as changed.
        var dirty1 = dirty and 0xe
        if ((dirty1 and 0x70) == 0) {
          dirty1 = dirty1 or if (!composer.changed(text)) 16 else 32
        }
        // 144 is 16 | 128, meaning text is unchanged; the itemScope bits are ignored here.
        if ((dirty1 and 0x2d1) == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // remembered avatar image generated from the text
          composer.startReplaceableGroup(-492369756)
          var cachedImage: Any? = composer.rememberedValue()
          if (cachedImage === Composer.Empty) {
            val avatarDrawable: `PausingDispatcherKt$whenStateAtLeast$2` = `RumRawEvent$UpdateViewLoadingTime`.read(
              `RumRawEvent$UpdateViewLoadingTime`.RemoteActionCompatParcelizer(text),
              `RumRawEvent$UpdateViewLoadingTime`.IconCompatParcelizer(text.hashCode())
            )
            val bitmap: Bitmap = (avatarDrawable as Drawable).toBitmap((Resources.getSystem().displayMetrics.density * 76.0f).toInt(), (Resources.getSystem().displayMetrics.density * 76.0f).toInt())
            cachedImage = `TextController$createSemanticsModifierFor$1`(bitmap)
            composer.updateRememberedValue(cachedImage)
          }
          composer.endReplaceableGroup()
          // The slot holds what was stored above, so this cast holds only while the two stay in
          // step.
          val homeImage = cachedImage as `TextFieldKeyInput$process$2$4`

          composer.startReplaceableGroup(-492369756)
          var cachedModifier: Any? = composer.rememberedValue()
          if (cachedModifier === Composer.Empty) {
            cachedModifier = `VectorConvertersKt$IntSizeToVector$1`.read(
              androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
              androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(76.0f)
            )
            composer.updateRememberedValue(cachedModifier)
          }
          composer.endReplaceableGroup()
          val homeImageModifier = cachedModifier as androidx.compose.ui.Modifier

          // The last int marks which floats take defaults. 11 is 0b1011, so only the third float,
          // 12, is used.
          val columnModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
            androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
            0.0f,
            0.0f,
            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(12.0f),
            0.0f,
            11
          )
          val horizontalAlignment = androidx.compose.ui.Alignment.write.AudioAttributesImplApi26Parcelizer()

          // inlined column layout
          composer.startReplaceableGroup(-483455358)
          val measurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(
            androidx.compose.foundation.layout.Arrangement.AudioAttributesImplBaseParcelizer(),
            horizontalAlignment,
            composer,
            48
          )
          composer.startReplaceableGroup(-1323940314)
          val density = composer.consume(
            `SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()
          ) as androidx.compose.ui.unit.Density
          val layoutDirection = composer.consume(
            `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()
          ) as LayoutDirection
          val viewConfiguration = composer.consume(
            `SwipeableState$draggableState$1`.MediaDescriptionCompat()
          ) as androidx.compose.ui.platform.ViewConfiguration
          val nodeFactory =
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
          val materializer = `MaterialThemeKt$MaterialTheme$1`.write(columnModifier)
          // Any other applier type fails at once, before a node is created.
          if (composer.applier !is androidx.compose.runtime.Applier) {
            throw IllegalStateException("Invalid applier")
          }
          composer.startReusableNode()
          // Only the first branch receives nodeFactory.
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          composer.disableReusing()
          // The four values read above are applied in this fixed order, between the two composer
          // calls around them.
          androidx.compose.runtime.Updater.read(
            composer,
            measurePolicy,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
          )
          androidx.compose.runtime.Updater.read(
            composer,
            density,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
          )
          androidx.compose.runtime.Updater.read(
            composer,
            layoutDirection,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
          )
          androidx.compose.runtime.Updater.read(
            composer,
            viewConfiguration,
            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
          )
          composer.enableReusing()
          materializer.invoke(androidx.compose.runtime.SkippableUpdater(composer), composer, 0)
          composer.startReplaceableGroup(2058660585)
          composer.startReplaceableGroup(-1163856341)
          `ColorVectorConverterKt$ColorToVector$1`.RemoteActionCompatParcelizer(homeImage, "", homeImageModifier, composer, 440)
          // The flags move text's change bits from the 0x70 slot into 0xe, the first argument's
          // slot: 32 becomes 4, giving 0xc34. The padding mask 13 is 0b1101, so only the second
          // float is used.
          `Arrangement$spacedBy$3`.read(
            text,
            `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
              androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
              0.0f,
              androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(12.0f),
              0.0f,
              0.0f,
              13
            ),
            textColor,
            `DrawModifierKt$drawWithContent$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
              0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL)
            ),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            (dirty1 shr 3 and 0xe) or 0xc30,
            0,
            65520
          )
          // Closes in reverse order what was opened: group -1163856341, group 2058660585, the
          // node, then groups -1323940314 and -483455358. Dropping or reordering any of these
          // calls unbalances the composer.
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
          composer.endNode()
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
        }
      }
    }
}
