package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc

/** The base of the app's list adapters: it keeps the [navDoc] whose rows it shows, if any. */
abstract class RecyclerModelAdapter(val navDoc: NavDoc? = null) :
    RecyclerView.Adapter<RecyclerModelAdapter.ViewHolder>() {

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
