/*
 * Builds composable row content that shows the send drawable as an icon, using the caller's text
 * as its accessibility content description.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.holcim19.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon

internal fun BottomBarIconLambda(
    contentDescription: String
): @Composable (RowScope) -> Unit {
    return {
        Icon(
            painter = painterResource(R.drawable.send),
            contentDescription = contentDescription,
        )
    }
}
