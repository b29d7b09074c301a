/*
 * Feeds a ViewPager with one SessionsListFragment per session page, each built from the shared nav
 * doc, that page's rows and the current search text and filters. updateList replaces the pages,
 * addList merges rows into equal pages or appends new ones, and clear empties the list; each of
 * these calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every notify
 * makes the pager rebuild its fragments through getItem. search and filter store their value for
 * fragments made later and broadcast it to fragments that already exist.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.MainApplication
import androidx.fragment.app.FragmentStatePagerAdapter
import o.LogFacade
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.ArrayList

open class SessionsViewPagerAdapter(fm: FragmentManager,context: Context, navDoc : SessionsNavDoc) : FragmentStatePagerAdapter(fm) {

    companion object {
        protected val TAG = "SessionsViewPagerAdapter"

        /**
         * Appends the source rows after the target's own rows with no duplicate check, so the
         * target grows in place.
         */
        private fun addAllItems(source: SessionsNavFragment.SessionPage, target: SessionsNavFragment.SessionPage) {
            target.rows.addAll(source.rows)
        }
    }

    protected var mContext: Context? = null
    protected var mNavDoc: SessionsNavDoc
    /**
     * A public mutable field that Java callers reach directly; updateList, addList and clear all
     * mutate this same list instance.
     */
    @JvmField
    var sessionPages: MutableList<SessionsNavFragment.SessionPage> = ArrayList()

    protected var mSearch: String? = null
    protected var mFiltersDocument: FiltersDocument? = null

    init {
        mContext = context
        mNavDoc = navDoc
    }

    /**
     * With no pages, the fragment gets an empty row list but still carries the current search and
     * filters.
     */
    override fun getItem(position: Int): SessionsListFragment {
        if (sessionPages == null || sessionPages.size == 0)
            return SessionsListFragment.newInstance(mNavDoc, emptyList(), mSearch, mFiltersDocument)

        val itemList: List<BaseRowInfo> = sessionPages[position].rows
        return SessionsListFragment.newInstance(mNavDoc, itemList, mSearch, mFiltersDocument)
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getPageTitle(position: Int): String? {
        return sessionPages[position].title
    }

    /**
     * Any exception from the base class finishing its fragment transaction is reported and
     * swallowed, so the pager keeps running.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }

    /**
     * Returns the live backing list, so later adapter changes are visible through it.
     */
    open fun getSessionPages(): List<SessionsNavFragment.SessionPage> {
        return sessionPages
    }

    /**
     * Storing the text first means fragments created on a later rebuild start with it, while the
     * broadcast reaches the ones already shown.
     */
    open fun search(search: String?) {
        mSearch = search

        val intent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        intent.putExtra("search", search)

        LocalBroadcastManager.getInstance(MainApplication.instance).sendBroadcast(intent)
    }

    open fun filter(updatedFiltersDocument: FiltersDocument?) {
        mFiltersDocument = updatedFiltersDocument

        val intent = Intent(SessionsListFragment.FILTER_RECEIVER)
        intent.putExtra("filter", updatedFiltersDocument)

        LocalBroadcastManager.getInstance(MainApplication.instance).sendBroadcast(intent)
    }

    open fun updateList(pages: List<SessionsNavFragment.SessionPage>?) {
        try {
            // A null pages throws after clear has run, so the list stays empty and
            // notifyDataSetChanged is skipped.
            sessionPages.clear()
            sessionPages.addAll(pages!!)
            notifyDataSetChanged()
        }
        catch (e: Exception) {
            LogFacade.error(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    open fun addList(pages: List<SessionsNavFragment.SessionPage>?) {
        try {
            for (page in pages!!) {
                // merge the items into an equal existing page, otherwise append the page
                val match: SessionsNavFragment.SessionPage? = sessionPages.firstOrNull { p -> page == p }
                val consumer = { p: SessionsNavFragment.SessionPage -> addAllItems(page, p) }
                val fallback = Runnable { sessionPages.add(page) }
                val value = match
                if (value != null) {
                    consumer(value)
                    continue
                }
                fallback.run()
            }
            notifyDataSetChanged()
        }
        catch (e: Exception) {
            LogFacade.error(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    open fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    // always report pages as changed so they get recreated
    override fun getItemPosition(`object`: Any) = -2
}
