package o

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.holcim19.R

object StopAction {

    /**
     * The icon gets an empty description; the localized text beside it carries the tap-to-unmute
     * message.
     */
    val PlayerControls: @Composable SnackbarOpacityScope.() -> Unit = {
        val client = LocalClient.current

        ButtonComposables.Icon(
            painterResource(R.drawable.ic_live_unmute),
            "",
            Modifier.padding(DpFactory.create(8f))
        )
        Text(text = client.getString("player.controls.tap_to_unmute"))
    }

}
