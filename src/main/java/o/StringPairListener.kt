/*
 * Callback contract that receives two strings together in one call.
 */
package o

interface StringPairListener {
    fun onStringPair(first: String, second: String)
}
