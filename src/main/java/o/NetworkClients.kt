package o

import okhttp3.OkHttpClient

/** The HTTP clients of the app's image loading (com.prirero.android.utils.image.PrireRoGlideModule). */
object NetworkClients {
    @JvmStatic
    fun createDefaultClient() = OkHttpClient()
}
