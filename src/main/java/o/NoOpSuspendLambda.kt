/*
 * A suspend callback that ignores its float value source and returns.
 */
package o

internal object NoOpSuspendLambda : suspend (ValueSource<Float>) -> Unit {
    override suspend fun invoke(p1: ValueSource<Float>) {
    }
}
