package o

import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's HTTP client asks for JSON by default, keeps a caller's own Accept and always names the app as the client. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ApiHeadersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun requestsGoOutWithTheApiHeaders() {
        var sent: Request? = null
        // Stands where the network would be: takes the request as the app's interceptors left it.
        val client = Injection.okHttpClient.newBuilder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content")
                .body("".toResponseBody()).build()
        }.build()

        client.newCall(
            Request.Builder().url("https://node.invalid/api/session").header("Accept", "text/plain")
                .header("User-Agent", "caller").build()
        ).execute().close()

        assertEquals("text/plain", sent!!.header("Accept"))
        assertEquals("application/json", sent!!.header("Content-Type"))
        assertNotEquals("caller", sent!!.header("User-Agent"))
    }
}
