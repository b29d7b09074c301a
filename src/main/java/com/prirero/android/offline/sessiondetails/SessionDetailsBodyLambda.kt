package com.prirero.android.offline.sessiondetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/**
 * Renders the fragment's content from the view model's state as it stands at each recomposition.
 */
internal class SessionDetailsBodyLambda(
    private val fragment: SessionDetailsFragment
) {
    @Composable
    operator fun invoke(
        attributes: PaddingValues,
    ) {
            // The value is read again on every pass and never cached.
            val value = fragment.viewModel.state.collectAsState().value
            fragment.SessionDetailsContent(value)
    }
}
