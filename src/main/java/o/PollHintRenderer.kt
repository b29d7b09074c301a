/*
 * Builds the answer-limit hint from a localized template by inserting the poll's limit and bolding
 * it, then draws the hint above a 16 dp gap.
 */
package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import common.ViewUtils.Localizer
import common.AppColors
import o.PollUiState

/**
 * Renders the "select up to N answers" hint with the number emphasised.
 */
class PollHintRenderer(
    private val translations: Localizer,
    private val provider: PollUiState,
    private val theme: AppColors,
) {

    @Composable
    operator fun invoke(row: ColumnScope) {
        val modifier = Modifier.fillMaxWidth()
        // 14 sp
        val fontSize = 14.0f.sp
        val number = provider.answerLimit.toString()
        val template = translations.get("live-stream.polling.answer_limit_hint")
        // Every {0} placeholder is replaced with the limit, so a template without one leaves the
        // number out and nothing is bolded.
        val filled = template.replace("{0}", number)
        val builder = AnnotatedString.Builder()
        builder.append(filled)
        // indexOf finds the first match, which may lie in other template text; for example, with
        // limit 3, "Pick 3 of 3" bolds the 3 at index 5.
        val numStart = filled.indexOf(number).takeIf { it >= 0 && it + number.length <= filled.length }
        if (numStart != null) {
            val style = SpanStyle(fontWeight = FontWeight.Bold)
            val numEnd = number.length + numStart
            builder.addStyle(style, numStart, numEnd)
        }
        // The text colour is the first swatch of the theme.
        Text(builder.toAnnotatedString(), modifier, theme.swatches[0].color, fontSize)
        Spacer(Modifier.height(Dp(16.0f)))
    }
}
