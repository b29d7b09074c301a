/*
 * Loads event settings through a Retrofit EventApi and decides whether bottom-bar items and menu
 * rows can be used offline. While the offline feature flag is off, both checks return false.
 * Otherwise each row target or item action is built into a function. That function counts as
 * offline when its parameters, or their nested "params" map, hold an id whose app-script action
 * has offline_enabled set to true. It also counts when it is a runscript whose route maps to an
 * offline-enabled surface. The public constructor takes both dependencies from ServiceLocator.
 */
package o

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow
import kotlin.coroutines.cancellation.CancellationException

class CrossPlatformTransitAttributes private constructor(
    private val offlineFeature: FeatureFlagProvider,
    private val client: EventApi,
) : app.NavigationItemFilter {
    constructor() : this(
        offlineFeature = ServiceLocator.configurationManager(),
        client = ServiceLocator.retrofit().create(EventApi::class.java),
    )

    /**
     * A thrown error other than cancellation, an unsuccessful response or a body that is not a map all yield null.
     */
    override suspend fun fetchSettings(eventId: String): Map<String, Any?>? =
        try {
            val response = client.load(eventId)
            if (response.isSuccessful) response else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }?.body() as? Map<String, Any?>

    override fun isRowAvailableOffline(row: ItemRow): Boolean {
        // nothing is available offline while the feature is off
        if (!offlineFeature.isOfflineModeEnabled()) return false

        // A row with no target gives null, which orEmpty turns into no functions, so the result is
        // false.
        val fns =
            row.target?.map {
                ActionBuilder.fromUrl(it).build()
            }

        return fns.orEmpty().any { fn ->
            val params = fn.parameters

            if (hasOfflineEntry(params)) return@any true
            if (hasOfflineEntry(params?.get("params") as? Map<String, Any?>)) return@any true

            // get all in-app surface ids and check
            val route = params?.get("path") as? String
            val surfaceId = surfaceIdFor(route)
            val surfaces = core.NavigationConfigs.appScripts().actions()
            // The name comparison here is case-sensitive, unlike the one for bottom-bar items.
            if (fn.uri.name == "runscript" && route != null && surfaceId != null) {
                surfaces[surfaceId]?.get("offline_enabled") == true
            } else {
                false
            }
        }
    }

    override fun isItemAvailableOffline(item: BottomNavItem): Boolean {
        // nothing is available offline while the feature is off
        if (!offlineFeature.isOfflineModeEnabled()) return false

        return item.actions.map { action ->
            ActionBuilder
                .fromMap(action)
                .build()
        }.any { fn ->
            val params = fn.parameters

            if (hasOfflineEntry(params)) return@any true
            if (hasOfflineEntry(params?.get("params") as? Map<String, Any?>)) return@any true

            // get all in-app surface ids and check
            val route = params?.get("path") as? String
            val surfaceId = surfaceIdFor(route)
            val surfaces = core.NavigationConfigs.appScripts().actions()
            // Ignores case, so "RunScript" matches as well as "runscript".
            if (fn.uri.name.equals("runscript", true) && route != null && surfaceId != null) {
                surfaces[surfaceId]?.get("offline_enabled") == true
            } else {
                false
            }
        }
    }

    private companion object {
        /**
         * Only these two routes map to surface ids; any other route, or null, gives null, so the
         * runscript branch yields false.
         */
        fun surfaceIdFor(routeId: String?) =
            when (routeId) {
                "actions/open-agenda" -> "nav_agenda"
                "actions/scan-bcx" -> "nav_bcx_scan"
                else -> null
            }

        /**
         * Tries the id, _id, nav_id and fp_ext_id values in that order and returns true at the
         * first one that names an offline-enabled action; a null map gives false.
         */
        fun hasOfflineEntry(m: Map<String, Any?>?): Boolean {
            m ?: return false

            val surfaceIds = core.NavigationConfigs.appScripts().actions()
            if (isOfflineEnabled(surfaceIds, (m["id"] as? String).orEmpty())) return true
            if (isOfflineEnabled(surfaceIds, (m["_id"] as? String).orEmpty())) return true
            if (isOfflineEnabled(surfaceIds, (m["nav_id"] as? String).orEmpty())) return true
            if (isOfflineEnabled(surfaceIds, (m["fp_ext_id"] as? String).orEmpty())) return true

            return false
        }

        /**
         * Only a stored Boolean true counts; an unknown id, a missing flag or any other value
         * gives false.
         */
        fun isOfflineEnabled(
            map: Map<String, Map<String, Any?>>,
            id: String,
        ): Boolean = map[id]?.get("offline_enabled") == true
    }
}
