/*
 * Reports an IOException with code 401 through onError, then sets the shared flag's element to
 * false.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

internal class UnauthorizedCallback(
    private val onError: (Throwable, Int) -> Unit,
    private val flag: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        onError(IOException("{}"), 401)
        flag.element = false
    }
}
