/*
 * Shared instance returns its argument unchanged after a Boolean cast, so anything other than a
 * Boolean throws.
 */
package core

import kotlin.jvm.internal.Lambda

class BooleanPassThroughMapper internal constructor() : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanPassThroughMapper()
    }
}
