package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as UiModifier
import common.ViewUtils.Localizer as Translations
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

/**
 * Renders the "select up to N answers" hint with the number emphasised.
 */
class PollHintRenderer(
    private val translations: Translations,
    private val provider: ResourceProvider,
    private val theme: PollTheme,
) : Function3<ContentScope, Composer, Int, Unit> {

    /**
     * The number is formatted from answerLimit and then bolded in the translated text.
     */
    override fun invoke(row: ContentScope, composer: Composer, resId: Int) {
        val tracer = TraceRegistry.tracer
        if (tracer != null && tracer.isEnabled()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous>.<anonymous> (Polling.kt:308)",
                "",
            )
        }
        val modifier = SizeModifiers.fillMaxWidth(UiModifier)
        // 14 sp, packed as unit type and float bits
        val fontSize = TextSizes.fromPacked(0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL))
        val number = provider.answerLimit.toString()
        val template = translations.get("live-stream.polling.answer_limit_hint")
        // Only the literal "{0}" placeholder is filled in, and every occurrence of it is replaced.
        val filled = template.replace("{0}", number)
        val builder = StyledText.Builder(0.toByte())
        builder.text.append(filled)
        // Only the first match is bolded. If the number is not in the text, no span is added and
        // the hint is plain.
        val numStart = filled.indexOf(number).takeIf { it >= 0 && it + number.length <= filled.length }
        if (numStart != null) {
            val style = TextSpanStyle(fontWeight = TextWeight.bold())
            // The span end is exclusive: limit "12" found at index 10 gives the range 10 to 12.
            val numEnd = number.length + numStart
            builder.spans.add(StyledText.Builder.Range(style, numStart, numEnd))
        }
        TextViews.text(
            builder.build(), modifier, theme.swatches[0].color, fontSize, null, null,
            null, 0L, null, null, 0L, 0, false, 0, null, null, null, composer, 3120, 0, 131056,
        )
        Spacers.spacer(SizeModifiers.height(UiModifier, Dp(16.0f)), composer, 6)
    }
}
