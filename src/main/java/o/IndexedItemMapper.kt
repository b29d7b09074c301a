/*
 * Returns transform applied to the item at the given index; a non-Number argument or an
 * out-of-range index throws.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IndexedItemMapper(private val transform: (item: Any) -> Any,
                        private val items: List<Any>) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(index: Any) = transform(items[(index as Number).toInt()])
}
