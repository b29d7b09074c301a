package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Converts every upstream value to the referenced type before passing it on.
class NoteParentInfoCollector<T>(
    private val collector: FlowCollector<T>, private val typeReference: TypeReference<*>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A null value stays null, and a value convertValue cannot map makes it throw, which ends
        // collection.
        collector.emit(
            ObjectMapperFactory.objectMapper().convertValue(value, typeReference) as T
        )
    }
}
