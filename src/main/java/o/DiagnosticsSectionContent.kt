/*
 * Renders one diagnostics section as a padded, full-width column: a bold title, then each item
 * preceded by a divider. Each item is drawn by DiagnosticsActivity.toComposable, which receives
 * the activity and presenter this content was built with.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.prirero.android.helpers.Themer

class DiagnosticsSectionContent(
  private val section: DiagnosticsSection,
  private val parent: DiagnosticsActivity,
  private val type: DiagnosticsPresenter,
) {
  @Composable
  operator fun invoke() {
    val columnModifier = Modifier.padding(Dp(16.0f)).fillMaxWidth()
    Column(columnModifier) {
      // Section title in the theme's color, followed by a divider and a row per item
      val title = section.title
      val titleColor: Int = Themer.backgroundColor()
      // Shifting the ARGB int into the upper 32 bits gives the packed sRGB value that Color
      // stores, e.g. 0xFF2196F3 becomes 0xFF2196F3_00000000.
      val color = Color(titleColor.toULong() shl 32)
      val titleModifier = Modifier.padding(bottom = Dp(16.0f))
      Text(title, titleModifier, color, fontWeight = FontWeight.Bold)
      // map is used only to iterate, and its result is discarded; an empty item list leaves just
      // the title with no dividers.
      section.items.map { item ->
        Divider()
        DiagnosticsActivity.toComposable(parent, item, type)
      }
    }
  }
}
