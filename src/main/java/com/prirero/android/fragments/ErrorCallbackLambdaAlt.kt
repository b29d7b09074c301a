/*
 * Error callback that ignores the Throwable and calls the fragment's onASError.
 */
package com.prirero.android.fragments

internal class ErrorCallbackLambdaAlt(
    private val fragment: BlocksListNavFragment
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        fragment.onASError()
    }
}
