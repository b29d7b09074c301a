/*
 * Represents one bottom navigation entry read from JSON by Jackson, and keeps its badge in step
 * with a data source. initBadge turns the badge node into a DataSource, creates a SourceLoader for
 * it, starts a first load and registers a local broadcast receiver so that later reload triggers
 * load the badge again. Each load runs in the application coroutine scope and reports the item
 * position, count and empty-badge flag to the listener given to initBadge. The receiver stays
 * registered with LocalBroadcastManager until unregisterItemReload is called.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.MainApplication
import o.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager

data class BottomNavItem(
        @JsonProperty("_id") val id: String = "",
        @JsonProperty("title") val title: String = "",
        @JsonProperty("img") val imgUrl: String = "",
        @JsonProperty("badge") val badgeNode: JsonNode? = null,
        @JsonProperty("actions") val actions: List<Map<String, Any?>> = ArrayList<Map<String, Any?>>()
) : Serializable {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it; it
     * is the index passed back to the listener.
     */
    var position: Int = 0
    @JsonIgnore
    @Transient
    private var listener: OnBottomNavigationItemReload? = null

    private var ds: DataSource? = null
    @JsonIgnore
    @Transient
    private var sourceLoader: SourceLoader? = null
    @JsonIgnore
    @Transient
    private var drawable: Drawable? = null

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }

    @JsonIgnore
    @Transient
    private val badgesReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    companion object {
        private const val serialVersionUID: Long = 8035436846343222708L
    }

    fun getDs(): DataSource? = ds

    fun setDs(ds: DataSource?) {
        this.ds = ds
    }

    fun getDrawable(): Drawable? = drawable

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    private fun registerItemReload(reloadTriggers: ReloadTriggers?) {
        LocalBroadcastManager.getInstance(MainApplication.instance).registerReceiver(badgesReceiver, AppReloadFilter(reloadTriggers))
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(MainApplication.instance).unregisterReceiver(badgesReceiver)
    }

    fun initBadge(listener: OnBottomNavigationItemReload) {
        val badgeNode = badgeNode
        // If there is no badge node, or get on it returns null, no listener, loader or receiver is
        // set up and the badge is never loaded.
        if (badgeNode == null || badgeNode.get("") == null) return

        this.listener = listener
        val ds = ObjectMapperFactory.getObjectMapper().convertValue(badgeNode.path(""), DataSource::class.java)
        this.ds = ds
        if (ds == null) return
        // The loader is created with the item id together with the data source.
        sourceLoader = SourceLoader.forDataSource(ds, id)

        updateBadgeFromDs()
        // Only this data source's reload triggers pass the filter, and each matching broadcast
        // calls updateBadgeFromDs again.
        registerItemReload(ds.reloadTriggers)
    }

    // Loads the badge from the data source and passes it to the listener.
    private fun updateBadgeFromDs() {
        ServiceLocator.applicationScope.launch {
            // Read inside the coroutine, so a loader that was never created ends the load without
            // calling the listener.
            val sourceLoader = sourceLoader ?: return@launch
            sourceLoader.consumed.set(false)
            sourceLoader.espressoIdlingResource
            val contentFlow = sourceLoader.load<Badge>() ?: return@launch
            // Only the first Badge emitted is used; an empty flow or a null flow from load means
            // the listener is not called.
            val content = contentFlow.firstOrNull() ?: return@launch
            listener?.reloadBadge(
                    position, content.badge, content.displayEmptyBadge
            )
        }
    }
}
