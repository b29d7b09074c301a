/*
 * Wraps a view and a volatile deferred job that callers can replace. Its callback registers this
 * object with a helper obtained from the view, and calls the helper's other write only when that
 * registration returns false.
 */
package o

import android.view.View

import kotlinx.coroutines.Deferred

class WaitForResourceTiming(
    private val view: View,
    @JvmField @Volatile var job: Deferred<out setColumnOrderPreserved>?
) : IntrinsicSize {
    override fun AudioAttributesCompatParcelizer() {
        val set = `LifecycleController$$ExternalSyntheticLambda0`.AudioAttributesCompatParcelizer(view).write(this)
        if(!set) `LifecycleController$$ExternalSyntheticLambda0`.AudioAttributesCompatParcelizer(view).write()
    }
}
