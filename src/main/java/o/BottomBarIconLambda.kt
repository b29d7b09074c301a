package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.holcim19.R

/**
 * Returns a composable that draws the send icon; the scope argument is ignored.
 */
internal fun BottomBarIconLambda(
    contentDescription: String
): @Composable (SnackbarOpacityScope) -> Unit {
    return {
        ButtonComposables.Icon(
            painter = painterResource(R.drawable.send),
            contentDescription = contentDescription,
        )
    }
}
