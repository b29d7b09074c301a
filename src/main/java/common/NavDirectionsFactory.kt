package common

/**
 * The default parameters of the nav docs, by nav id: the open-nav function lays a call's own
 * parameters over the defaults held here for its nav_id.
 */
object NavDirectionsFactory {
    @JvmStatic
    val defaultParams: MutableMap<String, Map<String, Any>> = HashMap()
}
