/*
 * Parses each emitted string into a T with the shared Jackson mapper and forwards the result
 * downstream.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

public class StringParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A parse failure throws out of emit, so that value is not forwarded.
        collector.emit(
            ObjectMapperFactory.objectMapper().readValue(
                value,
                typeReference
            )
        )
    }
}
