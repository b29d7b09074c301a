package com.prirero.android.offline.sessiondetails

import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.BackgroundKt as `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import o.`DrawModifierKt$drawWithContent$$inlined$debugInspectorInfo$1`
import androidx.compose.foundation.shape.RoundedCornerShapeKt as `FocusableKt$focusableInNonTouchMode$2`
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import o.extractKnownAttributes

/**
 * Draws one text element per entry; the text colour and the wrapper colour both come from strings
 * on the entry.
 */
internal class SessionDetailsItemsLambda(
    private val lines: List<extractKnownAttributes.IconCompatParcelizer>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
      // A value of 2 after masking with 0xb means nothing relevant changed; if the composer also
      // allows skipping, the whole body is skipped.
      if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        // composition tracing hook
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (tracer != null && tracer.IconCompatParcelizer()) {
          // The first argument is a non-null literal, so this never throws; it only runs while
          // tracing is enabled.
          Intrinsics.checkNotNullParameter(
            "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.SessionDetailsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:160)",
            ""
          )
        }

        // One text element per entry, in list order; an empty list emits nothing. The list that
        // map returns is not used.
        lines.map { line ->
          val text = line.IconCompatParcelizer
          // The low 32 bits hold the float's bits and the high word holds 1, so 13.0f gives
          // 0x0000000141500000.
          val fontSize = `DrawModifierKt$drawWithContent$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            0x100000000L or (13.0f.toBits().toLong() and 0xffffffffL)
          )
          // The parsed int is moved into the top 32 bits with the low half zero, so 0xff000000
          // becomes 0xff00000000000000.
          val textColor = androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(
            (ThemeHelper.Companion.getInstance().parseColor(line.RemoteActionCompatParcelizer, 0xff000000.toInt())
              .toULong() shl 32).toLong()
          )
          // The inner wrapper uses 4, a second colour parsed from line.read, and 14; the outer
          // wrapper adds 8.
          `Arrangement$spacedBy$3`.read(
            text,
            `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
              `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`.read(
                `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                  androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                  androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(4.0f)
                ),
                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(
                  (ThemeHelper.Companion.getInstance().parseColor(line.read, 0xff000000.toInt())
                    .toULong() shl 32).toLong()
                ),
                `FocusableKt$focusableInNonTouchMode$2`.IconCompatParcelizer(
                  androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(14.0f)
                )
              ),
              androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)
            ),
            textColor,
            fontSize,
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
            3072,
            0,
            65520
          )
        }
      }
    }
}
