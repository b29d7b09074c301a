/*
 * Clears the fragment's blocks and reports the error to the log facade.
 */
package com.prirero.android.fragments

import o.LogFacade

class BlocksNavFragmentErrorHandler(private val fragment: BlocksNavFragment) {
    suspend fun handle(e: Throwable) {
        fragment.blocks = emptyList()
        LogFacade.report(e)
    }
}
