/*
 * Forwards list row clicks to the fragment, running the nav document's event specs with the
 * clicked row's raw data.
 */
package com.prirero.android.fragments.paginatedlist

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.PaginatedListAdapter

internal class PaginatedListItemListener(
    private val frg: PaginatedListNavFrg
) : PaginatedListAdapter.Listener {

    override fun onRowClick(rowInfo: BaseRowInfo?) {
        if (rowInfo != null) {
            frg.executeEvents(frg.navDoc.navEventSpecs, rowInfo.rawData)
        }
    }

}
