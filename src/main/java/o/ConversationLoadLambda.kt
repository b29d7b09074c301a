/*
 * Reads one conversation's details once and emits them to the given collector. The DAO query flow
 * is deduplicated, unwrapped into strings by StringFlow, decoded by ConversationDetailsFlow with
 * the type reference, and collected on the repository's IO dispatcher.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.EventRepository

class ConversationLoadLambda(
    private val provider: EventRepository,
    private val conversationId: String
) {

    suspend operator fun invoke(
        collector: FlowCollector<MessageNavDoc.ConversationDetails?>,
        @Suppress("UNUSED_PARAMETER") value: Any?
    ) {
        // Without a current event the lookup falls back to an empty app id
        val event: PrireRoEvent? = provider.event
        val appEid = if (event != null) event.appEIDPID else ""
        val flowType = ConversationDetailsTypeRef()
        // firstOrNull cancels the query after the first decoded value, so later changes are not
        // emitted; null is emitted if the flow completes without any value.
        collector.emit(
            ConversationDetailsFlow(
                StringFlow(
                    provider.database.getConversationDao().get(conversationId, 0, appEid).distinctUntilChanged()
                ),
                flowType
            ).flowOn(provider.dispatcherIO)
                .firstOrNull()
        )
    }
}
