package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import o.LogFacade as ErrorLogger
import support.SessionsPageLoader

internal suspend fun SessionsNavFragment.loadSessionPages(rows: List<Map<String, Any>>) {
    // catch logs an upstream failure and ends the flow, so toList keeps any pages emitted before
    // it.
    val pages = SessionsPageLoader(
        sessionNavDoc = navDoc!! as RenderableNavDoc,
        rowsInPage = rows
    ).load(context = Dispatchers.IO).catch {
        ErrorLogger.logError(it)
    }.toList()

    addSessionsInList(pages)

    val fileRef = (navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates

    val sessionsPageBuilder =
        SessionsNavFragment.PageBuilder(pages, fileRef.title)
    // When build() returns null, the spinner is hidden below only if rows is empty.
    sessionsPageBuilder.build()?.let {
        addInSessionPagesList(it)
        slideToCurrentDay(fileRef)

        navView?.header()?.loadingView?.visibility = View.GONE
        navView?.showContent()
    }

    // This runs after the build step, so empty rows always end on the empty state, even after
    // showContent.
    when (rows.isEmpty()) {
        true -> {
            navView?.header()?.loadingView?.visibility = View.GONE
            navView?.showEmptyState()
        }
        else -> navView?.emptyViews?.apply {
            title.visibility = View.GONE
            message.visibility = View.GONE
            icon.visibility = View.GONE
        }
    }

    loadAndBuildFiltersChoices(isScrolling = true, sessionDataSet = allDaysSessionData)
}
