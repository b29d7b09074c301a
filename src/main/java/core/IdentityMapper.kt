/*
 * Shared one-argument function returning its input as is, with no cast, so null passes through.
 */
package core

import kotlin.jvm.internal.Lambda

class IdentityMapper internal constructor() : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return value
    }

    companion object {
        @JvmField
        val INSTANCE = IdentityMapper()
    }
}
