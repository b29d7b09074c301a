/*
 * Scrolls a subclass's list back to its first item when a local broadcast arrives, listening only
 * while the fragment is resumed. The receiver is registered in onResume and removed in onPause, so
 * broadcasts sent while paused are missed. An exception thrown while scrolling is logged rather
 * than rethrown.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.navdoc.NavDoc

import o.BaseNavView
import androidx.recyclerview.widget.LinearSmoothScroller
import o.LogFacade
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class ScrollableNavFragment<ND : NavDoc, V : BaseNavView<*, *>> : NavFragment<ND, V>() {

    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                scrollToTop()
            } catch (e: Exception) {
                LogFacade.logMessage(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val broadcastFilter = IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scrollToTopReceiver, broadcastFilter)
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        // Uses the list's own layout manager; a null list or layout manager leaves the scroll
        // undone.
        val scroller = TopSmoothScroller(requireContext()).also { it.targetPosition = 0 }
        recyclerView?.layoutManager?.startSmoothScroll(scroller)
    }

    protected abstract val recyclerView: RecyclerView?

    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // -1 snaps the target item to the start of the list
        override fun getVerticalSnapPreference(): Int = -1
    }
}
