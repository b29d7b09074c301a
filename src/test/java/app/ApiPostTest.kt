package app

import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.result.NetworkResult
import com.sun.net.httpserver.HttpServer
import core.EventRepository
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A POST through the app's ApiService reaches the server with the caller's JSON body and headers, and the answer comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ApiPostTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun postSendsBodyAndHeadersAndReturnsTheAnswer() {
        var received: Triple<String, String?, String>? = null
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/claps") { exchange ->
            received = Triple(exchange.requestMethod, exchange.requestHeaders.getFirst("X-Auth-Token"),
                exchange.requestBody.readBytes().decodeToString())
            val answer = """{"ok":true}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/api/claps"
            val result = runBlocking {
                PostRequest(ServiceLocator.userInfoProvider(), url, mapOf("claps" to 3), mapOf("X-Auth-Token" to "t-1"))()
            }

            assertTrue("$result ${(result as? NetworkResult.Error)?.exception}", result is NetworkResult.Success)
            assertEquals("""{"ok":true}""", ((result as NetworkResult.Success).data as ResponseBody).string())
            val (method, token, body) = received!!
            assertEquals("POST", method)
            assertEquals("t-1", token)
            assertEquals(mapOf("claps" to 3), EventRepository.mapper.readValue(body, Map::class.java))
        } finally {
            server.stop(0)
        }
    }
}
