/*
 * Functional interface whose single method yields an R and may throw.
 */
package o

fun interface Producer<T1, T2, T3, R> {
    /**
     * Declares the checked Exception so that Java callers must catch or rethrow it.
     */
    @Throws(Exception::class)
    fun produce(): R

}
