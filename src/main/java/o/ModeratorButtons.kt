/*
 * Draws a feed post's moderator actions as one row of equal-width buttons, each with an icon and a
 * label. ModeratorRow loops over the group's actions and hands its own RowScope to
 * ModeratorButtonComposable, which needs that scope to apply weight. A tap reports the group's id
 * together with the tapped action's AppScriptInfo through the single onClick lambda.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import blocks.FeedModeratorActionsElement
import blocks.FeedModeratorAction

/**
 * The moderator's row of a feed post (R8 had merged a runnable into this class; that part is
 * o/ModeratorButtonsTask.kt).
 */
class ModeratorButtons {

    companion object {
        @JvmStatic
        @Composable
        fun ModeratorRow(
            group: FeedModeratorActionsElement,
            onClick: (String, AppScriptInfo?) -> Unit
        ) {
            // The padding applies only above the row, which separates it from the post content.
            Row(Modifier.padding(top = 16.dp)) {
                // Buttons appear in list order, and every button gets the group's id as its key
                // rather than an id of its own.
                for (button in group.actions) {
                    ModeratorButtonComposable(
                        rowScope = this,
                        key = group.id,
                        button = button,
                        onClick = onClick
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun ModeratorButtonComposable(
            rowScope: RowScope,
            key: String,
            button: FeedModeratorAction,
            onClick: (String, AppScriptInfo?) -> Unit
        ) {
            // An unselected button keeps its slot and stays clickable; it only drops the filled
            // background.
            val color = if (button.isSelected)
                // A selected button is drawn on a light grey circle.
                Color(0xFFF2F2F2)
            else
                Color.Transparent
            Row(
                with(rowScope) {
                    // Because clickable comes first, the touch area covers the circle and the
                    // padding. weight(1f, true) splits the row width evenly, so two actions get
                    // half the row each.
                    Modifier
                        .clickable { onClick(key, button.action) }
                        .background(color, CircleShape)
                        .padding(8.dp)
                        .weight(1f, true)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon URL goes through ImageLoader.resolveUrl with isJsdk set and is loaded
                // asynchronously. A null contentDescription leaves the icon unlabeled for
                // accessibility, so the label is what gets announced.
                Image(
                    painter = rememberAsyncImagePainter(ImageLoader.resolveUrl(button.iconUrl, isJsdk = true)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // A null label shows empty text, which leaves only the icon.
                Text(button.label ?: "")
            }
        }
    }
}
