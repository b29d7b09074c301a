package o

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.prirero.android.models.navdoc.WebViewNavDoc

/** What a web view screen shows first: its source (an address or HTML), the headers and its document. */
class WebViewParams(
    val data: String,
    val headers: Map<String, String>?,
    val navDoc: WebViewNavDoc,
)

/** A command for the web view of [WebViewComposable], run once and then acknowledged by its id. */
sealed class WebCommand

class LoadUrl(val id: Long, val url: String) : WebCommand()

class LoadHtml(val id: Long, val html: String) : WebCommand()

class Reload(val id: Long) : WebCommand()

/** Shows the page as it is. */
object Show : WebCommand()

/** The web view fills the space it is given. */
fun Modifier.webViewModifier(): Modifier = fillMaxSize()

/**
 * Queues the commands of a screen for its web view, which runs the first one and acknowledges it,
 * and decides which addresses the page may open itself.
 */
class WebNavigator {

    private val pending = mutableStateOf<List<WebCommand>>(emptyList())
    private var nextId = 0L

    /** The commands not yet acknowledged, oldest first. */
    val commands: State<List<WebCommand>> get() = pending

    fun loadUrl(url: String) {
        pending.value = pending.value + LoadUrl(nextId++, url)
    }

    fun reload() {
        pending.value = pending.value + Reload(nextId++)
    }

    fun acknowledge(id: Long) {
        pending.value = pending.value.filterNot {
            (it is LoadUrl && it.id == id) || (it is LoadHtml && it.id == id) || (it is Reload && it.id == id)
        }
    }

    /**
     * Web addresses open in the view (false); any other address (the app's functions, tel:,
     * mailto:…) is handed to [onUri] instead (true).
     */
    fun handleUri(uri: Uri, onUri: (Uri) -> Unit): Boolean {
        val scheme = uri.scheme
        if (scheme.equals("http", true) || scheme.equals("https", true)) {
            return false
        }
        onUri(uri)
        return true
    }
}
