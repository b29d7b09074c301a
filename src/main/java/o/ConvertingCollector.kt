/*
 * Converts each value with the shared Jackson mapper into the reference's type and passes it on to
 * the wrapped collector; a failed conversion throws out of emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<Any>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(
        ObjectMapperFactory.getMapper().convertValue(value, reference)
    )
}
