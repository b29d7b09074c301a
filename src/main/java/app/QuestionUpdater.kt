package app

import shared.LiveStreamViewModel
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.update

/**
 * Updates the selected question in the live stream state and emits its visibility.
 * If a question is provided, that is set to be the selected question, otherwise,
 * question state is cleared.
 * @param visible whether the selected question should be visible (using visibilityFlow)
 * @param question the question to set as selected question, or null
 */
internal suspend fun LiveStreamViewModel.updateQuestion(visible: Boolean, question: Question?) {
    // update may rerun this lambda on contention, so it must stay free of side effects.
    liveStreamState.update { livestream ->
        livestream.copy(question = question?.let { q ->
            // Keep the upvotes of the matching question already in the state, if there is one
            val upvotes = livestream.questions?.run { find { it.id == q.id } }?.upvotes ?: q.upvotes
            q.copy(upvotes = upvotes)
        })
    }
    // Visibility is emitted only after the selected question is stored.
    visibilityFlow.emit(visible)
}
