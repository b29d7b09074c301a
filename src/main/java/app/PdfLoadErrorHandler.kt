/*
 * Logs every uncaught coroutine exception through the log facade, registered under the
 * CoroutineExceptionHandler key so it can be added to a context.
 */
package app

import o.LogFacade
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

public class PdfLoadErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.report(exception)
    }
}
