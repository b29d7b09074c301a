/*
 * Sends the given fragment back to the home destination by popping the back stack down to
 * fragment_home, which stays on the stack. Any exception, including a non-string nav_id or a
 * fragment without a NavController, is reported through LogFacade instead of thrown.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.holcim19.R
import o.LogFacade

class ShowNavFunction : UIPrireRoFunction() {
    override fun execute(frg: Fragment) {
        try {
            val url = parameters["nav_id"] as String?
            if (TextUtils.isEmpty(url)) {
                parameters[""]
            }
            val ctrl = NavHostFragment.findNavController(frg)
            // popBackStack itself tells the listeners of the destination it returns to.
            ctrl.popBackStack(R.id.fragment_home, false, false)
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }
}
