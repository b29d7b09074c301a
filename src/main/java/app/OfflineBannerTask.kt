/*
 * Draws a full-width, 28 dp status banner in Compose from the connectivity and sync state that
 * OfflineBannerState gets through ServiceLocator. The connection state is reduced to one isOnline
 * boolean, which picks the background colour, the translation key and what a tap does. The sync
 * state only drives the rotation of the refresh icon, and that icon is drawn only while offline.
 * The enclosing Runnable keeps an ActionQueue.Writer, and its run does nothing.
 */
package app

import o.ServiceLocator
import common.LocalTranslations

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.holcim19.R

class OfflineBannerTask(
    @JvmField val writer: ActionQueue.Writer
) : Runnable {

    companion object {
        /**
         * JvmStatic lets Java callers reach OfflineBanner as a static method of OfflineBannerTask.
         */
        @JvmStatic
        @Composable
        fun OfflineBanner() {
            val offlineState = OfflineBannerState(ServiceLocator.connectivityObserver(), ServiceLocator.syncManager())
            // Starts as Disconnected, so the banner shows the grey offline state until the first
            // emission.
            val connectionState = offlineState.connectionState().collectAsState(initial = ConnectionState.Disconnected)
            // The lambda reads connectionState.value when it is invoked, so the derived state
            // recomputes whenever a new connection state is collected.
            val isOnlineCheck = remember(connectionState) { { connectionState.value == ConnectionState.Connected } }
            val isOnline = derivedStateOf(isOnlineCheck)
            // Starting at Idle keeps the icon still until a Syncing state actually arrives.
            val syncState by offlineState.syncState().collectAsState(initial = SyncState.Idle)

            // Green banner while online, grey while offline; a tap syncs when online and retries otherwise
            Row(
                modifier = Modifier
                    .height(28.dp)
                    .background(Color(if (isOnline.value) 0xFF2DD268 else 0xFF4B4C4E), RectangleShape)
                    .fillMaxWidth()
                    .clickable {
                        // Online, a tap forces a sync with sync(true); offline, the same tap only
                        // asks for the connection to be checked again.
                        if (isOnline.value) {
                            ServiceLocator.syncManager().sync(true)
                        } else {
                            offlineState.refreshConnection()
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is looked up by key through LocalTranslations, so both banner texts
                // come from the current translation table.
                Text(
                    text = LocalTranslations.current.translate(
                        if (isOnline.value) "offline.header.online" else "offline.header.offline"
                    ),
                    modifier = Modifier.padding(start = 0.dp, top = 4.dp, bottom = 4.dp, end = 16.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                // Spins the refresh icon while a sync is running
                val transition = rememberInfiniteTransition()
                // While syncing, the angle runs linearly from 0 to 360 degrees in 1000 ms and
                // restarts, so at 250 ms it is 90 degrees. Otherwise start and target are both 0,
                // which holds the icon still.
                val rotation by transition.animateFloat(
                    initialValue = 0f,
                    targetValue = if (syncState is SyncState.Syncing) 360f else 0f,
                    animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing))
                )
                // The refresh icon is drawn only offline, so a sync that runs while online shows
                // no spinner.
                if (!isOnline.value) {
                    Icon(
                        painter = painterResource(R.drawable.ic_offline_refresh),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                        tint = Color.White
                    )
                }
            }
        }
    }

    /**
     * run has no body, so posting this task as a Runnable has no effect.
     */
    public override fun run() = Unit
}
