/*
 * A one-argument function that ignores its input and always returns null.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object DefaultItemKey : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = null
}
