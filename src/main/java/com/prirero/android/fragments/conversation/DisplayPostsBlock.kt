/*
 * Builds conversation rows from parsed maps and shows them: each map becomes a row appended to the
 * shared rows list, then the fragment's adapter receives the list and the nav view's item count is
 * refreshed.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import common.ItemCountView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayPostsBlock(
    private val handler: CoroutineExceptionHandler,
    private val fragment: ConversationNavFragment,
    private val rows: MutableList<ConversationRowInfo>,
    private val maps: List<Map<String, Any>>
) {

    suspend fun run() {
        // Rows are pre-calculated on the IO dispatcher before the adapter is refreshed
        withContext(Dispatchers.IO + handler) {
            // Rows are appended in map order, so any rows already in the list stay ahead of the
            // new ones.
            maps.forEach { map ->
                rows.add(fragment.preCalculateRow(map))
            }
        }
        // Runs once withContext returns on the caller's dispatcher, after every row is built.
        fragment.adapter.setList(rows)
        // The cast assumes any non-null navView implements ItemCountView.
        if (fragment.navView != null) {
            (fragment.navView as ItemCountView).updateItemCount(fragment.adapter.itemCount)
        }
    }
}
