/*
 * Opens each given string with openAppUrl in UrlOpenMode.DEFAULT, building a new RenderValues on
 * every call.
 */
package com.prirero.android.ui.livestream

import com.prirero.android.utils.RenderValues
import shared.UrlOpenMode
import shared.openAppUrl

internal object OnAppUrlAction : (String) -> Unit {
    override fun invoke(it: String) {
        RenderValues().openAppUrl(UrlOpenMode.DEFAULT, it)
    }
}
