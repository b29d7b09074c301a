/*
 * Returns the state's navigationElements each time it is invoked.
 */
package com.prirero.android.offline

import o.OfflineHomeState

class StateDataLambda(private val state: OfflineHomeState) : () -> Any? {
    override fun invoke(): Any? {
        return state.navigationElements
    }
}
