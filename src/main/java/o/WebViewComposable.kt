/*
 * Shows one reused CustomWebView inside Compose and drives it from a WebNavigator. The factory
 * prepares the view once per attachment. It loads the initial data only when there is no URL yet,
 * applies the page hooks from params.navDoc, and installs a WebViewUrlListener. The listener sends
 * URI checks to navigator.handleUri and URL changes to onNavigation. Each update runs the
 * navigator's first pending command. A lifecycle-keyed DisposableEffect resumes, pauses and
 * destroys the view, and it relays local "webview:notify" broadcasts into the page; onDispose
 * removes both registrations.
 */
package o

import app.CustomWebView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.prirero.android.utils.ObjectMapperFactory

@Composable
fun WebViewComposable(
    webView: CustomWebView,
    modifier: Modifier = Modifier,
    navigator: WebNavigator,
    params: WebViewParams,
    onUri: (Uri) -> Unit,
    onNavigation: (String) -> Unit,
) {
    // The same CustomWebView is reused, so factory first detaches it from any old parent; a View that
    // has a parent cannot be added again.
    AndroidView(
        modifier = modifier.webViewModifier(),
        factory = { ctx ->
            webView.parent?.let { (it as? ViewGroup)?.removeView(webView) }
            if (webView.url.isNullOrEmpty()) {
                // This runs only when the view has no URL, so a reused view keeps its current page
                // instead of being reloaded from params.
                webView.loadData(params.data, params.headers)
            }
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView.setActive(true)
            webView.onResume()
            webView.setOnLoadJs(params.navDoc.onLoadJs)
            webView.setWillAppearJs(params.navDoc.willAppearJs)
            webView.setDidAppearJs(params.navDoc.didAppearJs)
            webView.settings.javaScriptEnabled = true
            if (webView.hasPendingState()) {
                // This comes after the hooks and JavaScript setting are applied, so the restored
                // load starts with them in place.
                webView.loadUrlFromState()
            }
            val client = WebViewUrlListener(navigator, onNavigation, onUri)
            webView.setOnUrlRequestedListener(client)
            webView
        },
        update = { view ->
            // Runs the first pending navigator command and acknowledges it
            val command = navigator.commands.value.firstOrNull()
            when (command) {
                is LoadUrl -> {
                    view.loadUrl(command.url)
                    // Update reads only the first command in the list, so each command is
                    // acknowledged by its id right after it runs.
                    navigator.acknowledge(command.id)
                }
                is LoadHtml -> {
                    // The html is passed to evaluateJavascript, so it is run as script rather than
                    // loaded as a new document.
                    view.evaluateJavascript(command.html)
                    navigator.acknowledge(command.id)
                }
                is Reload -> {
                    view.reload()
                    navigator.acknowledge(command.id)
                }
                // Show and an empty command list leave the view untouched, and Show is not
                // acknowledged here.
                Show, null -> {}
            }
        }
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on lifecycleOwner, so a new owner disposes the old observer and receiver
    // and registers fresh ones.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    webView.setActive(true)
                    webView.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    webView.setActive(false)
                    webView.onPause()
                }

                Lifecycle.Event.ON_DESTROY -> {

                    // The disappear scripts run before destroy, while the view can still evaluate
                    // them; a null hook is skipped.
                    params.navDoc.willDisappearJs?.let { webView.evaluateJavascript(it) }
                    params.navDoc.didDisappearJs?.let { webView.evaluateJavascript(it) }
                    // The listeners are cleared before destroy so that late callbacks no longer
                    // reach the navigator or the Compose lambdas.
                    webView.setProgressListener(null)
                    webView.setOnUrlRequestedListener(null)
                    webView.removeAllViews()
                    webView.destroy()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The signals a page listens to (SignalFunction's "webview:notify") go to the page as an
        // event of that name, their data (signal and listenerId) as its detail.
        val notifyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The extra is turned into JSON with the shared mapper and inserted directly as
                // the detail literal; a missing extra becomes null.
                val data = ObjectMapperFactory.getMapper().writeValueAsString(intent.getSerializableExtra("webview:data"))
                webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('webview:notify', {detail: $data}))")
            }
        }
        // This registration is paired with the unregister call in onDispose, so the receiver does
        // not outlive the effect.
        ServiceLocator.localBroadcaster().registerReceiver(notifyReceiver, IntentFilter("webview:notify"))
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            ServiceLocator.localBroadcaster().unregisterReceiver(notifyReceiver)

        }
    }
}

/**
 * Adapts CustomWebView's URL callbacks to the navigator and to the callbacks passed in from
 * Compose.
 */
class WebViewUrlListener(
    private val navigator: WebNavigator,
    private val onNavigation: (String) -> Unit,
    private val onUri: (Uri) -> Unit
) : CustomWebView.OnUrlRequestedListener {

    override fun shouldOverrideUri(uri: Uri): Boolean {
        // The navigator's boolean is returned as the override decision, and onUri is handed to it
        // to call as it sees fit.
        return navigator.handleUri(uri, onUri)
    }

    override fun onUrlChanged(url: String) {
        // Each URL change is forwarded unchanged to the caller's onNavigation.
        onNavigation(url)
    }
}
