package common

/** The app's shared in-memory stores; [Cache.navs] holds nav documents by their "_id". */
object AppModules {
    object Cache {
        private val navs = HashMap<String?, Map<String, Any>>()

        fun navs(): MutableMap<String?, Map<String, Any>> = navs
    }
}
