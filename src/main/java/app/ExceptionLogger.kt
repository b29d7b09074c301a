/*
 * Serves as a coroutine exception handler context element, forwarding each uncaught coroutine
 * exception to LogFacade.report.
 */
package app

import o.LogFacade
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes any exceptions thrown in coroutines to LogFacade
 */
internal class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The context is ignored; only the throwable is reported.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.report(exception)
    }
}
