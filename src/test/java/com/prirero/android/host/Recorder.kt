package com.prirero.android.host

import java.lang.reflect.Method
import java.lang.reflect.Proxy

/** A view for a presenter under test: it writes each call ("name(arg, ...)") to [calls] and answers with [answer] (else a blank value). */
object Recorder {
    @JvmStatic
    fun <T> of(type: Class<T>, calls: MutableList<String>, answer: (Method, Array<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val given = args ?: emptyArray()
            if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "hashCode") 0 else method.name == "equals"
            calls += "${method.name}(${given.joinToString()})"
            answer(method, given) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                String::class.java -> ""
                else -> null
            }
        })
}
