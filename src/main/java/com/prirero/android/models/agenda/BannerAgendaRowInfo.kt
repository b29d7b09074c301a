/*
 * Renders a banner-style agenda row from JSON-mapped fields. bindToViewHolder loads the image from
 * "banner_url", fills in the title and times from the base row, and shows the info block only when
 * some text exists. The bound view binding is kept in a field so that setIndicatorVisibility,
 * which does nothing until a bind has happened, can toggle the indicator.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaBannerBinding
import app.ImageLoader
import core.hide
import core.showIf
import o.dpToPx

class BannerAgendaRowInfo : BaseAgendaRowInfo() {
    @JsonIgnore
    private var binding: RowAgendaBannerBinding? = null

    @JsonProperty("banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(
        holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder,
        position: Int,
        simpleDayInfo: String
    ) {
        // Other holder types are ignored, so the stored binding stays as it was.
        if (holder is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            val binding = holder.binding

            // Reset before loading because a reused holder may still be hidden from an earlier
            // failed load.
            binding.image.visibility = View.VISIBLE
            ImageLoader.Companion.load(bannerUrl, binding.image,
                object: ImageLoader.LoadListener(){
                    override fun onLoadingFailed(e: Exception?) {
                        binding.image.hide()
                    }
                }
                )

            val bannerInfoLayout = binding.bannerInfoLayout
            bannerInfoLayout.showIf(hasElements())

            binding.title.text = title
            val layoutParams = binding.title.layoutParams as RelativeLayout.LayoutParams
            // Leaves room for the time column. With start "9:00" and an empty end the margin is
            // 80dp, and with both empty it is 8dp, converted to pixels.
            layoutParams.leftMargin = (if (hasTimes()) dpToPx(80f) else dpToPx(8f)).toInt()
            binding.title.layoutParams = layoutParams
            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            this.binding = binding
        }
    }

    /**
     * Shows or hides the row's indicator
     */
    override fun setIndicatorVisibility(visible: Boolean) {
        binding?.indicator?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * TextUtils.isEmpty counts both null and "" as empty.
     */
    private fun hasElements() = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    private fun hasTimes() = !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    companion object {
        private const val serialVersionUID: Long = 7184085102234557863L
    }
}
