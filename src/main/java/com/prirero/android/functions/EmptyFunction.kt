package com.prirero.android.functions

import androidx.fragment.app.Fragment

/**
 * The function of an address whose name no function has: it does nothing.
 */
class EmptyFunction : PrireRoFunction() {
    override fun execute(caller: Fragment) {
    }
}
