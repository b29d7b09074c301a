/*
 * Tells the RUM fragment tracking which fragments to record and what to call them, logging every
 * chosen name.
 */
package o

import o.LogFacade as DebugLog
import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment

class ViewUpdatePredicate : AcceptAllSupportFragments() {
    override fun getViewName(fragment: Fragment): String? {
        // A CallLifecycle fragment's own name wins unless it is empty; otherwise the default
        // naming is used.
        val fragmentViewName = if (fragment is CallLifecycle) {
            if (fragment.getViewName().isNotEmpty()) {
                fragment.getViewName()
            } else {
                super.getViewName(fragment)
            }
        } else {
            super.getViewName(fragment)
        }
        DebugLog.log("view name: $fragmentViewName")
        return fragmentViewName
    }

    /**
     * Glide request-manager fragments and the navigation host fragments are left out of tracking.
     */
    override fun accept(component: Fragment): Boolean {
        return when (component) {
            is SupportRequestManagerFragment -> false
            is PrireRoNavHostFragment -> false
            is BottomNavigationNavFragment -> false
            else -> true
        }
    }
}
