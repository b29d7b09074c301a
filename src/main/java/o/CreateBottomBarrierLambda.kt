/*
 * Adapts a plain factory lambda into a suspend function that calls it directly.
 */
package o

public class CreateBottomBarrierLambda(
    private var variable: () -> Any?,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = variable()
}
