/*
 * Collects navigation settings in mutable fields, then build copies them into one reused
 * NavigationOptions.Builder and returns its result. Set the fields before calling build, since it
 * reads them only then. The companion registers a LiveData observer that calls read on itself
 * before running the handler.
 */
package o

import androidx.lifecycle.LiveData

/**
 * Holds navigation option values and builds [NavigationOptions] from them.
 */
class NavigationRequest {
    var route: String? = null
    var restoreState: Boolean = false
    var popUpToSaveState: Boolean = false
    var launchSingleTop: Boolean = false
    val navOptionsBuilder = NavigationOptions.Builder()
    /**
     * -1 is the default popUpToId and is also written whenever a route is set.
     */
    var popUpToId: Int = -1

    /**
     * Runs adjustments on the navigation options and generates the final options.
     */
    fun build(): NavigationOptions {
        navOptionsBuilder.apply {
            this.launchSingleTop = this@NavigationRequest.launchSingleTop
            this.popUpToInclusive = false
            val route = this@NavigationRequest.route
            // A non-null route takes priority and popUpToId is forced to -1, so route "home" with
            // popUpToId 5 pops up to "home", not 5; without a route, popUpToRoute is cleared.
            if (route != null) {
                this.popUpToRoute = route
                this.popUpToId = -1
                this.popUpToSaveState = this@NavigationRequest.popUpToSaveState
                this.restoreState = this@NavigationRequest.restoreState
            } else {
                this.popUpToId = this@NavigationRequest.popUpToId
                this.popUpToRoute = null
                this.popUpToSaveState = this@NavigationRequest.popUpToSaveState
                this.restoreState = this@NavigationRequest.restoreState
            }
        }
        // Because the builder is shared, each build overwrites the options written by the previous
        // call.
        return navOptionsBuilder.build()
    }


    companion object {

        /**
         * Observes [liveData].
         * After the first change it unregisters itself.
         */
        @JvmStatic
        fun <T> observe(
                liveData: LiveData<T>,
                owner: LifecycleHost,
                handler: (T) -> Unit
        ) {
            val observer = object : ResultObserver<T> {
                override fun onChanged(value: T) {
                    liveData.read(this)
                    handler(value)
                }
            }
            liveData.read(owner, observer)
        }
    }
}
