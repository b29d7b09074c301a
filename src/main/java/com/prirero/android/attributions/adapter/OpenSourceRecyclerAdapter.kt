/*
 * Shows a list of component licenses in a RecyclerView with one row per entry. Each row's title is
 * the component's project name. A tap on a row is passed to the optional listener with that
 * component and its position.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.datadog.android.R
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

class OpenSourceRecyclerAdapter(
        val items: List<ComponentLicense>,
        val openSourceAdapterListener: OpenSourceAdapterListener?
) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.OpenSourceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenSourceViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
                2131624379, parent, false)
        return OpenSourceViewHolder(itemView)
    }

    override fun onBindViewHolder(openSourceViewHolder: OpenSourceViewHolder, position: Int) {

        openSourceViewHolder.title.text = items.get(position).component.projectName

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        openSourceViewHolder.itemView.setOnClickListener {
            // The item is looked up when the tap happens, using the position captured at bind
            // time. With a null listener the tap does nothing.
            openSourceAdapterListener?.onClick(items.get(position).component, position)
        }
    }

    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    inner class OpenSourceViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        /**
         * Finds the title view once per holder, so binding only has to set its text.
         */
        val title: TextView = view.findViewById(R.id.title)
    }
}
