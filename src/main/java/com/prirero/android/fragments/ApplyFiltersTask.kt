package com.prirero.android.fragments

/**
 * Applies the sessions screen's filters document again, e.g. once its selections were cleared:
 * the filter menu icon is updated and the document is sent to the nav view, which filters the
 * pages.
 */
internal class ApplyFiltersTask(private val fragment: SessionsNavFragment) {

    fun execute() {
        fragment.loadAndBuildFiltersChoices(false, fragment.allDaysSessionData)
    }
}
