/*
 * Casts the argument to Number, reads items at that index, and returns transform of that item.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IndexedItemMapperAlt(private val transform: (item: Any) -> Any,
                           private val items: List<Any>) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(index: Any) = transform(items[(index as Number).toInt()])
}
