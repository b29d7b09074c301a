package app

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The paging list adapter of rows that NavDocRowAdapter extends (getItem may give null, hence its cast). */
typealias BaseRowAdapter = PagingDataAdapter<BaseRowInfo, RecyclerView.ViewHolder>
