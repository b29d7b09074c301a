/*
 * Rebuilds the conversation's participant map from each emitted ConversationDetails, then signals
 * the update and refreshes.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

public class ParticipantCollector(
    private val dropped: Conversation,
) : FlowCollector<MessageNavDoc.ConversationDetails> {

    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        dropped.participantsById.apply {
            // Clearing first drops participants missing from the new details; a repeated id keeps
            // the last one put.
            clear()
            value.participants.forEach { put(it.id, it) }
        }.also {
            Conversation.onParticipantsUpdated()
            dropped.refresh()
        }
    }
}
