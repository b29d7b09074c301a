/*
 * Renders vote-ranked words as tinted text chips and arranges them with the WordCloudSpiral
 * measure policy. WordCloud parses the color strings into a palette once per colors list and finds
 * the lowest and highest vote counts. It then emits one chip per entry through toComposable, in
 * list order. Each chip's font size scales linearly with its votes between the two size constants.
 * Its color is chosen from the palette by text length.
 */
package o

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry

class WordCloudComponents {

	companion object {
		private const val WORD_CLOUD_MAX_FONT_SIZE = 24.0
		private const val WORD_CLOUD_MIN_FONT_SIZE = 12.0
		
		@JvmStatic
		@Composable
		fun WordCloud(
			topWords: List<WordCloudEntry> = emptyList(),
			colors: List<String>,
		) {
			// An empty colors list yields a palette of just black, so the size modulus in
			// toComposable never divides by zero.
			val appColorPalette = remember(colors) {
				colors.ifEmpty { null }?.map { Color(ThemeHelper.getInstance().parseColor(it, AndroidColor.BLACK)) }
					?: listOf(Color.Black)
			}
			// Both bounds fall back to 0 when there are no words, and the loop below then emits
			// nothing.
			val min = remember(topWords) { topWords.minOfOrNull { it.votes } ?: 0 }
			val max = remember(topWords) { topWords.maxOfOrNull { it.votes } ?: 0 }
			
			// The entries are positioned along a spiral by WordCloudSpiral.
			Layout(
				content = {
					for (topWord in topWords) {
						topWord.toComposable(
							appColorPalette,
							WORD_CLOUD_MAX_FONT_SIZE,
							WORD_CLOUD_MIN_FONT_SIZE,
							max.toDouble(),
							min.toDouble())
					}
				},
				modifier = Modifier,
				measurePolicy = WordCloudSpiral
			)
		}
		
		@JvmStatic
		@Composable
		fun WordCloudEntry.toComposable(
			colors: List<Color>,
			maxSize: Double,
			minSize: Double,
			max: Double,
			min: Double,
		) {
			// With votes 5, min 2 and max 8 the ratio is 3 / 6 = 0.5, giving 12 + 0.5 × 12 = 18
			// sp; when every entry has the same votes, the divisor is raised to 1 and all sizes
			// come out at 12 sp.
			val ratio = (this.votes - min) / (max - min).coerceAtLeast(1.0)
			// With a palette of 3 colors, "hello" (length 5) takes index 2, so words of equal
			// length always share a color.
			val color = remember(this.text.length, colors) { colors[this.text.length % colors.size] }
			val fontSize = minSize + ratio * (maxSize - minSize)
			// The outer padding spaces chips apart, and the inner padding sits inside the tinted
			// background; overlong text stays on one line and scrolls sideways.
			Text(
				text = this.text,
				modifier = Modifier
					.padding(4.dp)
					.background(color.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
					.padding(4.dp)
					.horizontalScroll(rememberScrollState()),
				color = color,
				fontSize = fontSize.sp,
				softWrap = false,
				maxLines = 1
			)
		}
	}
}
