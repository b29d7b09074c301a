/*
 * Function object that passes any throwable to the fragment's error callback, ignoring the error
 * itself.
 */
package com.prirero.android.fragments

internal class ReadErrorHandler(private val fragment: ListNavFragment) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.onASError()
    }

}
