package com.prirero.android.utils.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.CustomWebView
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.host.AppStart
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.host.SilentWebSocket
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import core.FunctionUri
import java.net.InetAddress
import java.net.InetSocketAddress
import o.ActionBuilder
import o.ServiceLocator
import o.WebNavigator
import o.WebViewComposable
import o.WebViewParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A document of the web view's type ("") shows its page on the web screen, behind CoreFragment.onCreate's
 * hidden-string block; the "openexternaluri" function opens the page in a custom tab; a signal the page listens to
 * reaches the web view of the web screen; the page's calls to the event's node go out through the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class OpenWebContentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun openExternalUriStartsACustomTabOnThePage() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        while (shadowOf(activity).nextStartedActivity != null) {
        }

        val navHost = activity.supportFragmentManager.primaryNavigationFragment!!
        PrireRoFunction.create(FunctionUri.parse("""prirero://openexternaluri?{"uri":"https://example.org/page"}""")).execute(navHost)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/page"), started.data)
    }

    @Test
    fun aDocumentOfTheWebTypeShowsItsPage() {
        // With no event yet (RenderValues, which fills the page's address, stops in its block when there is one).
        NoEvent.restore()
        // The web view's navtype is "" (NavDirectionsType.WebViewNav); opennav reads its params so, up to its block.
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("navtype" to "", "ds" to mapOf("webview" to mapOf("source" to "https://example.org/welcome"))), NavDoc::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WebViewNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        val stop = assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        }
        assertTrue(stop.stackTrace.any { it.className == "com.prirero.android.fragments.CoreFragment" && it.methodName == "onCreate" })

        // Behind it, the screen takes its argument unchecked, as NavFragment.onCreate does, and shows the page.
        @Suppress("UNCHECKED_CAST")
        (fragment as NavFragment<NavDoc, *>).navDoc = doc
        activity.setContentView(fragment.onCreateView(activity.layoutInflater, null, null))
        idle()
        fun webViewIn(view: View): CustomWebView? =
            view as? CustomWebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webViewIn(it) }
        val webView = webViewIn(activity.findViewById(R.id.web_view_container))!!
        assertEquals("https://example.org/welcome", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aSignalThePageListensToReachesItsWebView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val webView = CustomWebView(activity)
        activity.setContent {
            WebViewComposable(webView, navigator = WebNavigator(), params = WebViewParams("<p>page</p>", null, WebViewNavDoc()),
                onUri = {}, onNavigation = {})
        }
        idle()

        ActionBuilder.fromMap(
            mapOf("method" to "signalhandler", "params" to mapOf("name" to "addSignalListener", "type" to "chat/room1", "listenerId" to "l1"))
        ).build().execute(Fragment())
        ServiceLocator.signalRegistry().SocketListener().onMessage(SilentWebSocket, """{"signal":{"type":"chat/room1","text":"hello"}}""")
        idle()

        val js = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("window.dispatchEvent(new CustomEvent('webview:notify'"))
        assertTrue(js, js.contains("\"listenerId\":\"l1\"") && js.contains("\"text\":\"hello\""))
    }

    @Test
    fun aPageCallToTheEventsNodeIsAnsweredThroughTheApp() {
        var pageHeader: String? = null
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/v1/eid/e1/agenda") { exchange ->
            pageHeader = exchange.requestHeaders.getFirst("X-Page")
            val answer = """{"rows":[1]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val node = "http://127.0.0.1:${server.address.port}"
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = node)
            val webView = CustomWebView(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
            fun get(url: String) = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf("X-Page" to "agenda")
            }

            val response = webView.webViewClient.shouldInterceptRequest(webView, get("$node/api/v1/eid/e1/agenda"))!!
            assertEquals("application/json", response.mimeType)
            assertEquals("""{"rows":[1]}""", response.data.readBytes().decodeToString())
            assertEquals("agenda", pageHeader)
            assertNull(webView.webViewClient.shouldInterceptRequest(webView, get("https://example.org/page")))
        } finally {
            server.stop(0)
        }
    }
}
