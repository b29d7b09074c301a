/*
 * Draws one speaker cell for a lazy list: a generated 76 dp avatar above the speaker's name, in a
 * column padded 12 dp at the end. The avatar is rebuilt only when the name changes, and the text
 * colour arrives already packed as a Compose colour value.
 */
package com.prirero.android.offline.sessiondetails

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import o.UpdateViewLoadingTime
import androidx.core.graphics.drawable.toBitmap

class SpeakerItemContent(
    private val items: List<String>,
    private val textColor: Long
) {
    @Composable
    operator fun invoke(
      itemScope: LazyItemScope,
      index: Int
    ) {
      run {
        // index comes from the lazy list and must lie within items, or this throws.
        val text = items[index]
        run {
          // remembered avatar image generated from the text
          val cachedImage = remember(text) {
            // Seeding the colour with text.hashCode() gives the same name the same colour input on
            // every recomposition.
            val avatarDrawable = UpdateViewLoadingTime.labelWithColor(
              UpdateViewLoadingTime.initials(text),
              UpdateViewLoadingTime.parseColorAt(text.hashCode())
            )
            // The pixel size is 76 dp times the system density, e.g. density 2.0 gives 152 × 152
            // px, matching the 76 dp Image below.
            val bitmap: Bitmap = (avatarDrawable as Drawable).toBitmap((Resources.getSystem().displayMetrics.density * 76.0f).toInt(), (Resources.getSystem().displayMetrics.density * 76.0f).toInt())
            bitmap.asImageBitmap()
          }
          val homeImage: ImageBitmap = cachedImage

          // With no key, this size modifier is built once per item slot and reused.
          val homeImageModifier = remember {
            androidx.compose.ui.Modifier.size(Dp(76.0f))
          }

          val columnModifier = androidx.compose.ui.Modifier.padding(end = Dp(12.0f))
          val horizontalAlignment = Alignment.CenterHorizontally

          Column(columnModifier, Arrangement.Top, horizontalAlignment) {
          Image(homeImage, "", homeImageModifier)
          Text(
            text,
            androidx.compose.ui.Modifier.padding(top = Dp(12.0f)),
            androidx.compose.ui.graphics.Color(textColor.toULong()),
            TextUnit(14.0f, TextUnitType.Sp)
          )
          }
        }
      }
    }
}
