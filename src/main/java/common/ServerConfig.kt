package common

/**
 * The data server the app's account, activation and legal services live on. Its real address is
 * not in the sources: [baseUrl] holds the placeholder the app's HTTP clients are built with, and
 * may be set to another server (as a test does).
 */
object ServerConfig {

    @JvmField
    var baseUrl: String = "https://www.service.example/"

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    @JvmStatic
    fun baseUrl(): String = baseUrl
}
