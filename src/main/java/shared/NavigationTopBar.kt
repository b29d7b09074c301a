package shared

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A screen's top bar in the event's navigation-bar colours: a back arrow that runs [onBack] (none
 * without it) and the [title].
 */
@Suppress("DEPRECATION")
@Composable
fun NavigationTopBar(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    onBack: (() -> Unit)?,
    elevation: Float = 0f,
) {
    TopAppBar(
        title = { Text(title, color = contentColor) },
        navigationIcon = onBack?.let { back ->
            {
                IconButton(onClick = back) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = contentColor)
                }
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation.dp,
    )
}
