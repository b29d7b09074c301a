/*
 * Keeps the livestream screen's UI flags, text input, selected answers and Q&A sort order as
 * Compose snapshot state, so any composable reading a property recomposes when it changes. Each
 * constructor parameter only seeds the matching property; after that, the properties are changed
 * directly. The companion Saver turns the 22 seeded properties into a list and rebuilds an
 * instance by passing that list back through the constructor by index. The properties declared
 * without a constructor parameter are not in that list, so a restored instance starts them at
 * their defaults.
 */
package livestream

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import com.prirero.android.ui.livestream.state.QnASorting

/**
 * With the default arguments, a new instance starts in portrait with the top bar shown, the
 * highlighted question expanded, forcePollTabIfPollAvailable on, Q&A sorting at TimeAscending, an
 * empty input and no selected answers; every other flag starts false.
 */
class LivestreamUiState(
    initialTapToUnMuteClicked: Boolean = false,
    initialFullScreen: Boolean = false,
    initialTopBarVisible: Boolean = true,
    initialInputText: String = "",
    initialInputTextFocused: Boolean = false,
    initialPictureInPicture: Boolean = false,
    initialShowSubtitles: Boolean = false,
    initialPortrait: Boolean = true,
    initialShowSubtitlesButton: Boolean = false,
    initialForceShowCountdown: Boolean = false,
    initialThirdPartyOpened: Boolean = false,
    initialShowPollAnswerButton: Boolean = false,
    initialShowHighlighted: Boolean = false,
    initialShowPoll: Boolean = false,
    initialShowSubtitlesSheet: Boolean = false,
    initialSelectedAnswers: ArrayList<String> = ArrayList(),
    initialSubmitLoading: Boolean = false,
    initialShowWordCloudAnswerBar: Boolean = false,
    initialHighlightedQuestionExpanded: Boolean = true,
    initialForcePollTabIfPollAvailable: Boolean = true,
    initialShouldShowBottomInteractionBar: Boolean = false,
    initialQnASorting: QnASorting = QnASorting.TimeAscending,
) {
    var tapToUnMuteClicked by mutableStateOf(initialTapToUnMuteClicked)
    var fullScreen by mutableStateOf(initialFullScreen)
    var topBarVisible by mutableStateOf(initialTopBarVisible)
    var inputText by mutableStateOf(initialInputText)
    var inputTextFocused by mutableStateOf(initialInputTextFocused)
    var pictureInPicture by mutableStateOf(initialPictureInPicture)
    var showSubtitles by mutableStateOf(initialShowSubtitles)
    var portrait by mutableStateOf(initialPortrait)
    var showSubtitlesButton by mutableStateOf(
        initialShowSubtitlesButton,
    )
    var forceShowCountdown by mutableStateOf(initialForceShowCountdown)
    var thirdPartyOpened by mutableStateOf(initialThirdPartyOpened)
    var showPollAnswerButton by mutableStateOf(initialShowPollAnswerButton)
    var showHighlighted by mutableStateOf(initialShowHighlighted)
    var showPoll by mutableStateOf(initialShowPoll)
    var showSubtitlesSheet by mutableStateOf(initialShowSubtitlesSheet)
    /**
     * Spreading the ArrayList copies its strings into a new snapshot list, so later edits do not
     * touch the list that was passed in. Because this is a val, the list is changed in place
     * through add and remove, which also triggers recomposition; the Saver copies it back into a
     * plain ArrayList at index 15.
     */
    val selectedAnswers = mutableStateListOf(*initialSelectedAnswers.toTypedArray())
    var submitLoading by mutableStateOf(initialSubmitLoading)
    var showWordCloudAnswerBar by mutableStateOf(initialShowWordCloudAnswerBar)
    var highlightedQuestionExpanded by mutableStateOf(initialHighlightedQuestionExpanded)
    var forcePollTabIfPollAvailable by mutableStateOf(initialForcePollTabIfPollAvailable)
    var shouldShowBottomInteractionBar by mutableStateOf(initialShouldShowBottomInteractionBar)
    var qnaSorting by mutableStateOf(initialQnASorting)

    /** The player's state for this screen only (o.LiveStreamScreen); they are not saved. */
    var rotationUnlocked by mutableStateOf(false)
    /**
     * Like rotationUnlocked, these start false on every construction, including the one made by
     * the Saver's restore.
     */
    var playbackStopped by mutableStateOf(false)
    var playerReleased by mutableStateOf(false)
    var pollLocked by mutableStateOf(false)

    /** The content pager's (app.NamedValue.Content) submit button and its label; they are not saved. */
    var showSubmitButton by mutableStateOf(false)
    /**
     * Starts as an empty string on every construction, restore included, until code assigns a
     * label.
     */
    var submitLabel by mutableStateOf("")

    /**
     * Save and restore agree only through positions: save emits 22 values at indices 0 to 21, and
     * restore casts each index back to its parameter's type. If save gained a Boolean before
     * inputText but restore kept its indices, it[3] would be that Boolean and the String cast
     * would throw ClassCastException. A shift between two Boolean slots would pass silently with
     * wrong values. A new field stays consistent only when it takes the same index in the
     * constructor, the save list and the restore call.
     */
    companion object {
        // Saves the state as a list in constructor parameter order.
        val Saver = listSaver<LivestreamUiState, Any>(
            save = {
                listOf(
                    it.tapToUnMuteClicked,
                    it.fullScreen,
                    it.topBarVisible,
                    it.inputText,
                    it.inputTextFocused,
                    it.pictureInPicture,
                    it.showSubtitles,
                    it.portrait,
                    it.showSubtitlesButton,
                    it.forceShowCountdown,
                    it.thirdPartyOpened,
                    it.showPollAnswerButton,
                    it.showHighlighted,
                    it.showPoll,
                    it.showSubtitlesSheet,
                    ArrayList<String>(it.selectedAnswers),
                    it.submitLoading,
                    it.showWordCloudAnswerBar,
                    it.highlightedQuestionExpanded,
                    it.forcePollTabIfPollAvailable,
                    it.shouldShowBottomInteractionBar,
                    it.qnaSorting,
                )
            },
            restore = {
                LivestreamUiState(
                    initialTapToUnMuteClicked = it[0] as Boolean,
                    initialFullScreen = it[1] as Boolean,
                    initialTopBarVisible = it[2] as Boolean,
                    initialInputText = it[3] as String,
                    initialInputTextFocused = it[4] as Boolean,
                    initialPictureInPicture = it[5] as Boolean,
                    initialShowSubtitles = it[6] as Boolean,
                    initialPortrait = it[7] as Boolean,
                    initialShowSubtitlesButton = it[8] as Boolean,
                    initialForceShowCountdown = it[9] as Boolean,
                    initialThirdPartyOpened = it[10] as Boolean,
                    initialShowPollAnswerButton = it[11] as Boolean,
                    initialShowHighlighted = it[12] as Boolean,
                    initialShowPoll = it[13] as Boolean,
                    initialShowSubtitlesSheet = it[14] as Boolean,
                    initialSelectedAnswers = it[15] as ArrayList<String>,
                    initialSubmitLoading = it[16] as Boolean,
                    initialShowWordCloudAnswerBar = it[17] as Boolean,
                    initialHighlightedQuestionExpanded = it[18] as Boolean,
                    initialForcePollTabIfPollAvailable = it[19] as Boolean,
                    initialShouldShowBottomInteractionBar = it[20] as Boolean,
                    initialQnASorting = it[21] as QnASorting,
                )
            },
        )
    }
}
