package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ImageLoader.Companion.getAssetUrl
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo

/**
 * Holds a resource, a label and a list of items; run() has an empty body, so running this task
 * does nothing.
 */
class ResourceTask(
    val resource: Resource,
    val label: String,
    val items: List<Any>
) : Runnable {


    override fun run() {

    }
}

// Row with an optional 12dp icon followed by an optional text; clicking the row invokes the callback.
@Composable
fun toComposable(item: Supplementary, function: (String, AppScriptInfo?) -> Unit) {
    // A null supplementaryText reaches the callback as an empty string, passed together with item.action.
    Row(modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
        .clickable { function(item.supplementaryText.orEmpty(), item.action) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is shown only when supplementaryIconUrl is non-empty, and the label only when supplementaryText is
        // non-empty, so either may be absent.
        if (!item.supplementaryIconUrl.isNullOrEmpty()) {
            Image(
                painter = rememberAsyncImagePainter(getAssetUrl(item.supplementaryIconUrl)),
                contentDescription = null,
                modifier = Modifier.size(12.dp, 12.dp)
            )
        }

        if (!item.supplementaryText.isNullOrEmpty()) {
            Text(text = item.supplementaryText ?: "", modifier = Modifier
                .padding(start = 4.dp), style = TextStyle(color = SupplementaryTextColor, fontSize = 12.sp))
        }
    }
}
