package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import com.prirero.android.helpers.ContrastModeHelper
import common.AppColors
import common.LocalAppColors
import common.LocalTranslations
import livestream.LivestreamUiState

/**
 * Runnable that has the work manager's processor start the stored work with its runtime extras.
 * Nothing is checked first, so the extras may reach the processor as null.
 */
class `RumRawEvent$StartView`(
    private val AudioAttributesCompatParcelizer_3: WorkManagerImpl,
    private val RemoteActionCompatParcelizer: StartStopToken,
    private val write_3: WorkerParameters.RuntimeExtras?,
) : Runnable {
    override fun run() {
        AudioAttributesCompatParcelizer_3.processor.startWork(RemoteActionCompatParcelizer, write_3)
    }

    companion object {
        /**
         * The live stream's input bar: a question (with the anonymous option where the stream
         * allows it) or, in word-cloud mode ([LivestreamUiState.showWordCloudAnswerBar]), a word
         * with its character counter. Non-empty text shows the send button.
         */
        @JvmStatic
        @Composable
        fun RemoteActionCompatParcelizer(
            modifier: Modifier = Modifier.fillMaxWidth(),
            scope: LivestreamUiState,
            provider: PollUiState? = null,
            onSendQuestion: (String, Boolean) -> Unit,
            onTextChanged: (String) -> Unit,
            onSendWord: (String) -> Unit,
            allowAnonymous: Boolean,
            showEmptyIndicator: Boolean,
            showAnonymousOption: Boolean = false,
        ) {
            val actualModifier = modifier
            // Every later read of `actualProvider` uses `?.` and falls back to a value.
            val actualProvider = provider
            val anonymousOptionVisible = showAnonymousOption
            val translations = LocalTranslations.current
            val palette: AppColors = LocalAppColors.current
            // The hint is looked up once and kept. It has no keys, so the translation is not
            // read again on later compositions. The same holds for the placeholder, the title
            // and the anonymous label below.
            val questionHint = remember { translations.read("qna.input.hint") }
            val wordCloudPlaceholder = remember { translations.read("live-stream.polling.wordcloud.input_placeholder") }
            val wordCloudTitle = remember { translations.read("live-stream.polling.wordcloud.title") }
            val anonymousLabel = remember { translations.read("qna.input.anonymous") }
            // Fixed text handed to the send-button content. It is not passed through the
            // translation lookup.
            val sendButtonDescription = "Send question button"
            // Built from no keys. No key can force a rebuild.
            val anonymousState = rememberSaveable { mutableStateOf(false) }
            // Reads the provider lazily. When the provider is null this yields null, and the
            // counter below falls back to 30.
            val pollSettings = remember(actualProvider) { derivedStateOf { actualProvider?.wordCloudState } }
            val elevation = 8.dp
            val shape = MaterialTheme.shapes.medium
            // The first background is the surface color. The second is the input background
            // used further down.
            val surfaceColor = palette.backgrounds[0].color
            val contentColor = Color.Black
            val darkAppearance = ServiceLocator.contrastModeHelper().appearance == ContrastModeHelper.Appearance.Dark
            Surface(actualModifier, shape, surfaceColor, contentColor, null, elevation) {
                Column(actualModifier.padding(8.dp), Arrangement.Top, Alignment.Start) {
                    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Top) {
                        // In word-cloud mode the input stays enabled only while the entries stay below the provider's limit.
                        val inputEnabled = if (scope.showWordCloudAnswerBar &&
                            (actualProvider?.userAnswers?.size ?: 0) + (actualProvider?.blockedUserAnswers?.size ?: 0) < (actualProvider?.answerLimit ?: 1) &&
                            !(actualProvider != null && actualProvider.isAnswersLimitExceeded)
                        ) {
                            true
                        } else {
                            // Outside word-cloud mode this always yields true, so the input is
                            // never disabled there.
                            !scope.showWordCloudAnswerBar
                        }
                        // The focus callback is rebuilt only when `scope` changes.
                        val inputCallback = remember(scope) { app.StartViewTitleHandler(scope) }
                        // The text field takes the remaining row width with weight 1.0.
                        val textFieldModifier = Modifier.weight(1.0f, true).onFocusChanged(inputCallback)
                        val inputText = scope.inputText
                        // 100 gives fully rounded ends. The send button uses the same value.
                        val textFieldShape = RoundedCornerShape(100)
                        val textColor = palette.foregrounds[0].color
                        // A disabled input gets a background blended toward a theme color. The
                        // blend target depends on whether the contrast helper reports the dark
                        // appearance.
                        val inputBackground = IconCompatParcelizer(palette.backgrounds[1].color, inputEnabled, darkAppearance)
                        val textFieldColors = TextFieldDefaults.textFieldColors(
                            textColor = textColor, backgroundColor = inputBackground,
                            focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                        )
                        // The value-change callback gets the scope, the resolved provider, the
                        // lazy poll settings and `onTextChanged`. It is created fresh on every
                        // composition rather than remembered.
                        TextField(
                            inputText,
                            app.StartViewNameSanitizer(scope, actualProvider, pollSettings, onTextChanged),
                            textFieldModifier, inputEnabled, false,
                            placeholder = { app.StartViewTextBlock(scope, wordCloudPlaceholder, questionHint, palette, inputEnabled)() },
                            singleLine = true, shape = textFieldShape, colors = textFieldColors,
                        )
                        val buttonModifier = Modifier.height(40.dp).align(Alignment.CenterVertically).aspectRatio(1.0f)
                        // Only one of three branches is taken. Non-empty text shows the send
                        // button. Empty text shows the empty indicator when `showEmptyIndicator`
                        // is true, and otherwise nothing.
                        if (scope.inputText.isNotEmpty()) {
                            val buttonShape = RoundedCornerShape(100)
                            val buttonColors = ButtonDefaults.buttonColors(palette.accent, palette.onAccent)
                            // The click handler is rebuilt when any of the four keys changed.
                            val onClick = remember(scope, onSendWord, onSendQuestion, anonymousState) {
                                app.StartViewClickAction(scope, onSendWord, onSendQuestion, anonymousState)
                            }
                            // The button is disabled whenever the input is disabled. Non-empty
                            // text in a full word cloud therefore still shows the button, but it
                            // cannot be pressed.
                            Button(onClick, buttonModifier, inputEnabled, shape = buttonShape, colors = buttonColors) {
                                Icon(painterResource(com.prirero.holcim19.R.drawable.send), sendButtonDescription)
                            }
                        } else if (showEmptyIndicator) {
                            Box(buttonModifier)
                        }
                    }
                    // The anonymous row is shown only when anonymity is allowed, the option is
                    // visible or the input has the focus, and the input is not in word-cloud
                    // mode.
                    if (allowAnonymous && (anonymousOptionVisible || scope.inputTextFocused) && !scope.showWordCloudAnswerBar) {
                        Row(Modifier.fillMaxWidth().height(40.dp), Arrangement.Start, Alignment.Top) {
                            val checkboxModifier = Modifier.testTag("anonymousCheckbox")
                            val anonymousChecked = anonymousState.value
                            // The checked and unchecked colors both come from the same palette
                            // entry.
                            val checkedColor = palette.foregrounds[0].color
                            val uncheckedColor = palette.foregrounds[0].color
                            val checkboxColors = CheckboxDefaults.colors(checkedColor, uncheckedColor, Color(0xFFFCFCFC))
                            // The checked-change callback is rebuilt only when `anonymousState` changes.
                            val onCheckedChange = remember(anonymousState) { { checked: Boolean -> anonymousState.value = checked } }
                            Checkbox(anonymousChecked, onCheckedChange, checkboxModifier, colors = checkboxColors)
                            Text(anonymousLabel, Modifier.align(Alignment.CenterVertically), palette.foregrounds[0].color)
                        }
                    }
                    // The word-count row appears only in word-cloud mode. It shows the icon,
                    // the title and a length counter.
                    if (scope.showWordCloudAnswerBar) {
                        Row(Modifier.fillMaxWidth().height(40.dp), Arrangement.Start, Alignment.CenterVertically) {
                            Icon(painterResource(com.prirero.holcim19.R.drawable.word_cloud_icon), null, tint = palette.accent)
                            Text(
                                wordCloudTitle,
                                Modifier.padding(8.dp, 0.dp).align(Alignment.CenterVertically).weight(1.0f, true),
                                palette.accent, 12.sp,
                            )
                            // Character counter shown as "<length>/<limit>".
                            val settings = pollSettings.value
                            val counter = "${scope.inputText.length}/${settings?.maxChars ?: 30}"
                            Text(counter, color = palette.foregrounds[0].color, fontSize = 12.sp)
                        }
                    }
                }
            }
        }

        /** Blends [color] 60% toward a theme color when the input is disabled; the target depends on [darkAppearance]. */
        @JvmStatic
        fun IconCompatParcelizer(color: Color, enabled: Boolean, darkAppearance: Boolean): Color {
            // When `enabled` is true, the color is returned unchanged.
            var result = color
            if (!enabled) {
                if (darkAppearance) {
                    result = Color(ColorUtils.blendARGB(result.toArgb(), Color.Black.toArgb(), 0.6f))
                } else {
                    result = Color(ColorUtils.blendARGB(result.toArgb(), Color.White.toArgb(), 0.6f))
                }
            }
            return result
        }
    }
}
