/*
 * Holds row content for the player controls: a padded unmute icon followed by the translated
 * prompt to tap to unmute.
 */
package o

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.holcim19.R
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import common.LocalTranslations
import androidx.compose.material.Icon

object StopAction {

    /**
     * The prompt text comes from the client that LocalTranslations provides in the current
     * composition.
     */
    val PlayerControls: @Composable RowScope.() -> Unit = {
        val client = LocalTranslations.current

        Icon(
            painterResource(R.drawable.ic_live_unmute),
            "",
            Modifier.padding(8.dp)
        )
        Text(text = client.getString("player.controls.tap_to_unmute"))
    }

}
