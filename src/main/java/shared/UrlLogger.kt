package shared

import o.LogFacade

/** Logs the target URLs of a local notification that is not shown. */
object UrlLogger {
    @JvmStatic
    fun log(urls: List<String>?) {
        LogFacade.log("Notification not shown, urls: $urls")
    }
}
