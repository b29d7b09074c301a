/*
 * Reports a 401 IOException to the callback, then clears the offline flag.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

internal fun AgendaErrorCallback(
    callback: (IOException, Int) -> Unit,
    isOffline: Ref.BooleanRef) {
    callback(IOException("{}"), 401)
    // Runs only if the callback returns without throwing.
    isOffline.element = false
}
