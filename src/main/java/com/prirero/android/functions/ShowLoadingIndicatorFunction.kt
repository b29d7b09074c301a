/*
 * Turns the loading indicator of the hosting PrireRoActivity on or off from the enabled parameter;
 * a fragment hosted elsewhere is left alone, and a missing or non-Boolean value switches the
 * indicator off.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        val prireRoActivity = root.activity as? PrireRoActivity
        prireRoActivity?.let {
            it.setLoadingIndicatorEnabled((parameters["enabled"] as? Boolean) ?: false)
        }
    }
}
