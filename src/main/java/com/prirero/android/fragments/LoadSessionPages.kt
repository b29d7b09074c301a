/*
 * Loads the stored filter when an event exists, then turns the raw rows into session row infos and
 * feeds them to the fragment's list and paged views. The steps run in order: filter lookup, row
 * listing, page building, toggling between the progress, pager and no-data views, and finally
 * building the filter choices from allDaysSessionData.
 */
package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import com.prirero.android.models.FiltersDocument
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import o.LogFacade
import o.ServiceLocator
import o.RowInfoProvider
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

internal suspend fun SessionsNavFragment.loadSessionPages(rows: List<Map<String, Any>>) {
    // The stored documents belong to an event.
    val documents = ServiceLocator.eventRepository()
    if (documents.hasEvent()) {
        // firstOrNull keeps only the first value the load flow emits, or null if it emits none;
        // without an event, storedFilter is left untouched.
        storedFilter = flow { SessionsNavLoadFlow(documents, FiltersDocument.generateFilterId(navDoc!!))(this) }.firstOrNull()
    }

    val pages = RowInfoProvider<BaseSessionRowInfo>(
        navDoc!! as RenderableNavDoc,
        rows
    ).rowsFlow(Dispatchers.IO).catch {
        // catch logs and swallows the failure, so toList returns only the row infos emitted before
        // it, possibly none.
        LogFacade.logError(it)
    }.toList()

    addSessionsInList(pages)

    val fileRef = (navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates

    val sessionsPageBuilder =
        SessionsNavFragment.SessionPagesBuilder(pages, fileRef.title)
    // The pager shows and the progress bar hides only when buildPages returns non-null.
    sessionsPageBuilder.buildPages()?.let {
        addInSessionPagesList(it)
        slideToCurrentDay(fileRef)

        navView?.views?.progressBar?.visibility = View.GONE
        navView?.views?.viewPager?.visibility = View.VISIBLE
    }

    // Runs whether or not pages were built: empty input shows the no-data state, and any rows hide
    // the no-data views.
    when (rows.isEmpty()) {
        true -> {
            navView?.views?.progressBar?.visibility = View.GONE
            navView?.populateNoData()
        }
        else -> navView?.views?.apply {
            noDataTitle.visibility = View.GONE
            noDataDescription.visibility = View.GONE
            noDataButton.visibility = View.GONE
        }
    }

    loadAndBuildFiltersChoices(true, allDaysSessionData)
}
