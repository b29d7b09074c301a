package com.prirero.android.bottombar

import android.view.View
import o.`ComposeView$Content$1`
import o.`access$getRESERVED_PROPERTIES$cp`

// Callback passed from onViewCreated that intentionally does nothing.
internal object OnViewCreatedLambda: (View, `ComposeView$Content$1`, `access$getRESERVED_PROPERTIES$cp`)->Unit{
    /**
     * All three arguments are ignored, so calling this has no effect.
     */
    override fun invoke(p1: View, p2: `ComposeView$Content$1`, p3: `access$getRESERVED_PROPERTIES$cp`) {

    }
}
