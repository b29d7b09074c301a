package app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import common.LocalAppColors
import common.LocalTranslations
import o.Polling
import o.ResourceProvider

/** The poll tab's page (app.EmptyMemoryCache.ComposableForTab). */
object TabListContent {
    /**
     * The poll's question, then the first commit's poll pieces (o.Polling): a word cloud's words,
     * or the options, a tap choosing into [selectedAnswers]. The stream's [state] is not read here.
     */
    @Composable
    fun Content(
        modifier: Modifier?,
        poll: ResourceProvider,
        selectedAnswers: MutableList<String>,
        @Suppress("UNUSED_PARAMETER") state: LiveStream.State?,
    ) {
        val colors = LocalAppColors.current
        val translations = LocalTranslations.current
        val isWordCloud = poll.poll.type == Type.WORD_CLOUD
        // the options scroll; a word cloud's spiral takes the page's height
        val scroll = if (isWordCloud) Modifier else Modifier.verticalScroll(rememberScrollState())
        Column((modifier ?: Modifier.fillMaxSize()).then(scroll).padding(12.dp)) {
            Text(
                text = poll.text ?: translations.translate(
                    if (isWordCloud) "live-stream.polling.wordcloud.title" else "live-stream.polling.title"
                ),
                color = colors.textColor,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
            if (isWordCloud) {
                Polling.showWordCloud(poll.poll, colors)
            } else {
                Polling.showPoll(poll.poll, translations, colors, selectedAnswers)
            }
        }
    }
}
