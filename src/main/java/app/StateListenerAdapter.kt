/*
 * Gives StateOwner.Listener an open base whose five callbacks all do nothing, so subclasses
 * override only the lifecycle events they need. Its companion also holds a composable loading
 * screen that can be shown while state is pending.
 */
package app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer

/**
 * No-op implementation of [StateOwner.Listener].
 */
open class StateListenerAdapter : StateOwner.Listener {

    override fun onCreated() {}

    override fun onAttached(state: StateOwner) {}

    override fun onStarted() {}

    override fun onDetached(state: StateOwner) {}

    override fun onStopped() {}

    companion object {
        /**
         * Full-size box with a centred progress indicator in the theme colour.
         */
        @JvmStatic
        @Composable
        fun LoadingScreen() {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color(Themer.backgroundColor()))
            }
        }
    }
}
