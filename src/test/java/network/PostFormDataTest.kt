package network

import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.result.NetworkResult
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A form posted through the app's ApiService reaches the server as one part per field, with the JS object's headers; a refusal comes back as an error with its status. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PostFormDataTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun post(status: Int, fields: Any?, received: (String?, String) -> Unit): NetworkResult<Unit> {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/form") { exchange ->
            received(exchange.requestHeaders.getFirst("X-Auth-Token"), exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(status, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            return runBlocking {
                ServiceLocator.userInfoProvider().postFormData(
                    "http://127.0.0.1:${server.address.port}/form", fields, mapOf("X-Auth-Token" to "t-1", "X-None" to null)
                )
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun eachFieldIsOnePartAndTheJsObjectGivesTheHeaders() {
        var token: String? = null
        var body = ""
        val result = post(200, mapOf("name" to "Ann", "count" to 2, "none" to null)) { t, b -> token = t; body = b }

        assertTrue("$result ${(result as? NetworkResult.Error)?.exception}", result is NetworkResult.Success)
        assertEquals("t-1", token)
        val parts = Regex("name=\"([^\"]+)\"[^\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").findAll(body)
            .associate { it.groupValues[1] to it.groupValues[2] }
        assertEquals(mapOf("name" to "Ann", "count" to "2"), parts)
    }

    @Test
    fun aRefusedFormOrFieldsThatAreNoObjectGiveAnError() {
        val refused = post(422, mapOf("name" to "Ann")) { _, _ -> }
        assertEquals(422, (refused as NetworkResult.Error).httpCode)
        assertTrue(post(200, "Ann") { _, _ -> } is NetworkResult.Error)
    }
}
