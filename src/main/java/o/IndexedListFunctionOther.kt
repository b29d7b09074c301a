/*
 * Looks up items at a Number index, truncated by toInt, and returns transform of that element.
 */
package o

import kotlin.jvm.functions.Function1

class IndexedListFunctionOther(private val transform: Function1<Any?, Any?>, private val items: List<Any?>) :
    Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        return transform.invoke(items[(index as Number).toInt()])
    }
}
