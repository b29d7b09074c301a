/*
 * Renders each session tag as a pill: its title in the tag's font colour over a rounded background
 * in the tag's own colour. Both colours come from ThemeHelper, with 0xff000000 as the fallback.
 */
package com.prirero.android.offline.sessiondetails

import com.prirero.android.helpers.ThemeHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.SessionDetailsViewModel.Tag

/**
 * Invoking this inside a composition emits one Text per tag in list order, and nothing for an
 * empty list.
 */
internal class SessionDetailsItemsLambda(
    private val lines: List<Tag>
) {
    @Composable
    operator fun invoke() {
      run {
        lines.map { line ->
          val text = line.title
          val fontSize = TextUnit(13.0f, TextUnitType.Sp)
          // Color(ULong) keeps sRGB ARGB in the upper 32 bits, hence the shift: the fallback
          // 0xff000000 sign-extends to 0xFFFFFFFFFF000000 and shifts to 0xFF00000000000000, opaque
          // black.
          val textColor = Color(
            (ThemeHelper.Companion.getInstance().parseColor(line.fontColor, 0xff000000.toInt())
              .toULong() shl 32)
          )
          // The inner wrapper uses 4, a second colour parsed from line.bgColor, and 14; the outer
          // wrapper adds 8.
          Text(
            text,
            Modifier.padding(Dp(4.0f)).background(
                Color(
                  (ThemeHelper.Companion.getInstance().parseColor(line.bgColor, 0xff000000.toInt())
                    .toULong() shl 32)
                ),
                RoundedCornerShape(
                  Dp(14.0f)
                )
              ).padding(Dp(8.0f)),
            textColor,
            fontSize
          )
        }
      }
    }
}
