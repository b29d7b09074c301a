package common

import androidx.fragment.app.FragmentManager

/** Pops every entry of this manager's back stack. */
fun FragmentManager.popAllBackStack() {
    if (backStackEntryCount > 0) {
        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
