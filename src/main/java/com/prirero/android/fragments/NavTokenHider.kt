package com.prirero.android.fragments

import android.view.View
import o.CarouselNavHolder

/**
 * Hides the nav view's loading indicator once the list of items is emitted.
 */
internal class NavTokenHider(private val fragment: CarouselNavFragment) {
    suspend operator fun invoke(items: List<Any>) {
        // A null navView passes this cast; a view of any other type throws ClassCastException.
        val navView = fragment.navView as CarouselNavHolder?
        if(navView != null && navView.getViewHolder().progressBar != null) {
            navView.getViewHolder().progressBar.visibility = View.GONE
        }
    }
}
