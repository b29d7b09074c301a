package com.prirero.android.modules.feed

import o.LogFacade as ErrorReporter

/**
 * Handles errors received while loading previous items
 */

internal class LoadPreviousErrorHandler (private val creator: TopLevelFeedBlockCreator<*, *>){

    fun onError (error: Throwable){
        ErrorReporter.report(error)
        creator.isLoading = false
    }
}
