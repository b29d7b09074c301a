package common

/** The addresses of an event's API on its node. */
object NodeApiUrls {
    /** The base of the event's API, "<node>/api/v1/eid/<eid>", as the other requests build it. */
    @JvmStatic
    fun getNodeApiUrl(nodeUrl: String, eid: String): String = "$nodeUrl/api/v1/eid/$eid"

    /** The address of the app script at [jsPath] under the event's API. */
    @JvmStatic
    fun getNodeApiAppScriptUrl(nodeUrl: String, eid: String, jsPath: String): String =
        "${getNodeApiUrl(nodeUrl, eid)}/$jsPath"
}
