package com.prirero.android.offline

import android.content.Intent
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import o.Banner
import androidx.compose.runtime.Composer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import shared.MenuRows
import shared.TabBarSync
import o.ValueSupplier

class ItemsIndexedContent(private val items: List<Row>, private val state: ValueSupplier<*>, private val banner: Banner) : Function4<FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: FragmentStrictMode.IconCompatParcelizer,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var target: Row = items[p2];
        // isLast is measured against the rows read from state, not items, so both lists must share
        // indexes.
        var isLast: Boolean = p2 == OfflineHomeRows.rowsOf(state).lastIndex;
        // Rows that are neither ItemRow nor TabBarItemRow render nothing.
        if (target is ItemRow) {
            MenuRows.itemRow(target, isLast, false, {
                val optTarget = (target as ItemRow).target;
                // A row without targets does nothing when clicked.
                if (optTarget != null) {
                    val iterableTarget: Iterable<String> = optTarget;
                    // Each target goes out as its own local broadcast, in list order, using the
                    // banner's context.
                    iterableTarget.forEach { target ->
                        val view = banner;
                        val context = view.getContext()
                        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                        intent.putExtra("target", target);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    };
                };
            }, p3, 392);
        } else if (target is TabBarItemRow) {
            MenuRows.tabBarItemRow(target, isLast, false, {
            TabBarSync.instance().select((target as TabBarItemRow).title);
            }, p3, 392);
        }
    }

}
