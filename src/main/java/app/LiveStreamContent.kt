package app

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.StateFlow

/** The session tab's page (app.EmptyMemoryCache.ComposableForTab). */
object LiveStreamContent {
    /**
     * Shows the renderer's web view with the page the view model holds. A tapped web link
     * (http or https) goes to [onUri], any other link (the app's own) to [onText].
     */
    @Composable
    fun Content(
        renderer: ContentRenderer,
        modifier: Modifier,
        viewModel: TabViewModel,
        viewState: StateFlow<String?>,
        onUri: (Uri) -> Unit,
        onText: (String) -> Unit,
    ) {
        val url by viewState.collectAsState()
        renderer.onLink = { link ->
            val uri = Uri.parse(link)
            if (uri.scheme == "http" || uri.scheme == "https") onUri(uri) else onText(link)
        }
        AndroidView(
            factory = {
                (renderer.webView.parent as? ViewGroup)?.removeView(renderer.webView)
                renderer.webView
            },
            modifier = modifier.fillMaxSize(),
            update = { url?.let(renderer::load) },
        )
    }
}
