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
import com.prirero.android.models.AppScriptInfo
import java.util.Collections

/**
 * owner is stored but not read by run() or the composables.
 */
class ModeratorButtons(
    @JvmField val owner: TaskOwner
) : Runnable {

    override fun run() {
        // The returned list is not used.
        Collections.emptyList<Any>()
    }

    companion object {
        @JvmStatic
        @Composable
        fun ModeratorRow(
            group: ModeratorButtonGroup,
            onClick: (String, AppScriptInfo) -> Unit
        ) {
            Row(Modifier.padding(top = 16.dp)) {
                for (button in group.ids) {
                    // Each button gets the parent RowScope so its weight(1f, true) splits the row
                    // width evenly among all buttons in the group.
                    ModeratorButtonComposable(
                        rowScope = this,
                        key = group.key,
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
            button: ModeratorButton,
            onClick: (String, AppScriptInfo) -> Unit
        ) {
            // A disabled button keeps its slot and stays clickable; it only drops the filled
            // background.
            val color = if (button.enabled)
                Color(0xFFF2F2F2)
            else
                Color.Transparent
            Row(
                with(rowScope) {
                    // clickable comes before padding, so the whole circle, padding included, takes
                    // clicks. Background before padding keeps the 8dp inside the circle.
                    Modifier
                        .clickable { onClick(key, button.script) }
                        .background(color, CircleShape)
                        .padding(8.dp)
                        .weight(1f, true)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text beside the icon labels the button, so the icon has no description.
                Image(
                    painter = IconPainters.rememberIconPainter(IconNames.resolve(button.title)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // A null subtitle shows as empty text, so the button stays the same height.
                Text(button.subtitle ?: "")
            }
        }
    }
}
