package com.prirero.android.modules.feed

import o.LogFacade

/**
 * Handles errors received while loading previous items
 */

internal class LoadPreviousErrorHandler (private val creator: TopLevelFeedBlockCreator<*, *>){

    fun onError (error: Throwable){
        LogFacade.report(error)
        creator.isLoading = false
    }
}
