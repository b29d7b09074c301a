package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsFlow(
    private val flow: Flow<String>,
    private val ref: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {

    /**
     * Each collect restarts the string flow and passes every string, with the type reference, to
     * JsonDecodingCollector.
     */
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(JsonDecodingCollector(collector, ref))
    }
}
