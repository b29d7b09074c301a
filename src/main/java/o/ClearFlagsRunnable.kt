/*
 * Draws one footer action as a tap target inside a row of actions. The icon URL goes through
 * ImageLoader and is loaded asynchronously by a Coil painter. The label is coloured from the
 * current theme colours. A tap reports the action's id and its script info to the caller's
 * onAction.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import app.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import common.LocalThemeColors

/**
 * The feed's footer action (R8 had merged a tracker's flag-reset runnable into this class; that part
 * is o/TrackedFlagsReset.kt).
 */
class ClearFlagsRunnable {

    companion object {
        /**
         * Draws a footer action as a clickable, weighted column holding its icon and its title.
         */
        @JvmStatic
        @Composable
        fun toFooterActionComposable(
            scope: RowScope,
            action: FooterAction,
            onAction: (String, AppScriptInfo?) -> Unit
        ) {
            val arrangement = Arrangement.Center
            // The weight modifier exists only inside RowScope, so the caller's scope is entered
            // here. Weight 1 with fill true gives each action an equal share of the row, so three
            // actions get one third each. Because clickable comes first, the whole weighted area
            // responds to taps, not just the icon and text.
            val modifier = with(scope) {
                Modifier.clickable { onAction(action.id, action.action) }.weight(
                1.0f,
                true
            ) }
            val alignment = Alignment.CenterHorizontally
            Column(modifier, arrangement, alignment) {

            // Icon
            val iconName = ImageLoader.resolveUrl(action.imageUrl, isJsdk = true)
            // The painter is remembered for the resolved URL, so recomposing with the same icon
            // reuses the load.
            val painter = rememberAsyncImagePainter(iconName)
            // With a null content description, the icon is skipped by accessibility services,
            // leaving the title text to describe the action.
            Image(
                painter, null,
                Modifier.size(Dp(24.0f), Dp(24.0f))
            )

            // Title
            val textAlign = TextAlign.Center
            val title = action.label
            // The text fills the column's width so that centered alignment centers it across the
            // whole weighted slot.
            val textModifier = Modifier.fillMaxWidth()
            val color = LocalThemeColors.current
                .resolveColor(
                    Color(4286414978L),
                    ContrastModeColor.Foreground2,
                    false
                )
            val fontWeight = FontWeight(600)
            val fontSize = 12.sp
            val style = TextStyle(
                color, fontSize, fontWeight
            )
            Text(
                title, textModifier, textAlign = textAlign, style = style
            )
            }
        }
    }
}
