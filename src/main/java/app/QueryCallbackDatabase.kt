/*
 * Renders one footer element as a Compose row. The row is tagged by its action's path and passes
 * the id and action to the caller on click. TrackingConsent here is an import alias for
 * o.FooterBlockElement.
 */
package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import o.FooterBlockElement as TrackingConsent

// The feed's footer block element (R8 had merged Room's QueryInterceptorDatabase into this class; that
// part is app/QueryInterceptorDatabase.kt).
class QueryCallbackDatabase {

    companion object {
        // Clickable footer row: an optional image followed by the label.
        @OptIn(ExperimentalComposeUiApi::class)
        @JvmStatic
        @Composable
        fun FooterBlockElement(consent: TrackingConsent, function: (String?, AppScriptInfo?) -> Unit, textStyle: TextStyle) {
            val verticalAlignment = Alignment.CenterVertically
            // The callback's parameters are nullable, so a missing id or action is passed as null.
            // The semantics flag exposes test tags as resource ids.
            val clickableModifier = Modifier.clickable { function(consent.id, consent.action) }
                .semantics { testTagsAsResourceId = true }
            val appScriptInfo = consent.action
            val path = if (appScriptInfo != null) appScriptInfo.getPath() else null
            // A null action or null path gives an empty test tag. For example, path "home" tags
            // the row "home".
            val testTag = if (path == null) "" else path
            val modifier = clickableModifier.testTag(testTag)
            Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = verticalAlignment) {
            val text = consent.imageUrl
            // A null or empty image URL skips the icon, so only the label is shown.
            val description: String? = if (text == null || text.isEmpty()) null else text
            if (description != null) {
                // The URL is resolved by ImageLoader and then loaded asynchronously into a
                // remembered painter.
                val imageUrl = ImageLoader.resolveUrl(description, isJsdk = true)
                val painter = rememberAsyncImagePainter(imageUrl)
                // The icon has no content description. It is 16dp square with a 4dp gap before the
                // label.
                Image(painter,
                    null,
                    Modifier.padding(end = Dp(4.0f)).size(Dp(16.0f)))
            }
            // The explicit 12sp size overrides any font size set in textStyle.
            Text(consent.label,
                Modifier.padding(end = Dp(8.0f)),
                fontSize = 12.sp,
                style = textStyle)
            }
        }
    }
}
