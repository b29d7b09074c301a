package com.prirero.android.fragments.agenda

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import o.bind

@Composable
fun AgendaUpdatedBanner(id: String?) {
    // Keyed on id, so a new id makes the banner visible again.
    val show = remember(id) { mutableStateOf(true) }

    // Hide the banner five seconds after it is shown for this id.
    LaunchedEffect(id) {
        // A change of id cancels this wait, so an older timer cannot hide a newer banner.
        delay(5.seconds)
        show.value = false
    }

    AnimatedVisibility(
        visible = show.value,
        exit = bind.write(null, null, 3).read(bind.AudioAttributesImplApi26Parcelizer()).read(bind.write(null, 3))
    ) {
        UpdatedContentBanner()
    }
}
