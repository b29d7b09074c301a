package com.prirero.android.ui.livestream

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.host.ComposeTree
import livestream.LivestreamUiState
import o.LiveStreamScreen
import org.robolectric.Robolectric
import shared.LiveStreamViewModel

/** Starts an activity whose store holds [viewModel], as the fragment's would, and shows the first commit's screen over it. */
internal fun showLiveStream(viewModel: LiveStreamViewModel, ui: LivestreamUiState = LivestreamUiState()): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    })[LiveStreamViewModel::class.java]
    ComposeTree.setContent(activity) { LiveStreamScreen.renderScreen(viewModel, ui, {}, {}, {}, {}, {}, {}) }
    return activity
}
