/*
 * Called as a function, it hands each Throwable to LogFacade.log.
 */
package com.prirero.android.fragments

import o.LogFacade

internal class CarouselErrorLogger {
    suspend operator fun invoke(e: Throwable) {
        LogFacade.log(e)
    }
}
