/*
 * Holds one observer given at construction and returns that same instance from every getObserver
 * call.
 */
package o

import o.`LifecycleCameraRepository$LifecycleCameraRepositoryObserver`

internal class SimpleObserverHolder(private val observer: `LifecycleCameraRepository$LifecycleCameraRepositoryObserver`) : ObserverHolder() {

    override fun getObserver(): `LifecycleCameraRepository$LifecycleCameraRepositoryObserver` {
        return observer
    }
}
