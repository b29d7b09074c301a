/*
 * Draws one row of a lazy list by index, picking the composable by the row's type and wiring its
 * click action. An item row broadcasts each of its target strings locally, a tab-bar row selects a
 * tab by its title, and any other row type draws nothing.
 */
package com.prirero.android.offline

import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.ServiceLocator
import o.SpotManItemRowFor
import o.TabBarRowContent

class ItemsIndexedContent(private val items: List<Row>, private val state: State<*>, private val banner: ComposeView) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        // p2 is the row index and must lie within items, or the lookup throws.
        var target: Row = items[p2];
        // state.value must be a List; with three entries, index 2 gives isLast true.
        var isLast: Boolean = p2 == (state.value as List<*>).lastIndex;
        if (target is ItemRow) {
            SpotManItemRowFor(target, isLast, false, {
                val optTarget = (target as ItemRow).target;
                if (optTarget != null) {
                    val iterableTarget: Iterable<String> = optTarget;
                    // Each target string goes out as its own broadcast, in list order; banner only
                    // supplies the context.
                    iterableTarget.forEach { target ->
                        val view = banner;
                        val context = view.getContext()
                        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                        intent.putExtra("target", target);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    };
                };
            });
        } else if (target is TabBarItemRow) {
            TabBarRowContent(target, isLast, false, {
            ServiceLocator.reconnectJob().selectTab((target as TabBarItemRow).title);
            });
        }
    }

}
