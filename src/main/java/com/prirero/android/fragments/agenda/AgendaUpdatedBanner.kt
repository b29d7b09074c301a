package com.prirero.android.fragments.agenda

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.LocalTranslations
import kotlinx.coroutines.delay
import o.Banner
import kotlin.time.Duration.Companion.seconds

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
        exit = fadeOut() + shrinkVertically() + slideOutVertically()
    ) {
        UpdatedContentBanner()
    }
}

/** The agenda's update message (SyncToastReceiver's for a sessions update) on a strip, as the offline banner draws its own. */
@Composable
internal fun UpdatedContentBanner() {
    Text(
        text = LocalTranslations.current.translate("event_state_changes.agenda_sessions"),
        modifier = Modifier.fillMaxWidth().background(Color(0xFF2DD268)).padding(vertical = 4.dp, horizontal = 16.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/** Shows [AgendaUpdatedBanner] for the sessions update [id] in this slot (the agenda's newContentBanner). */
internal fun Banner.showUpdated(id: String) {
    val view = getChildAt(0) as? ComposeView ?: ComposeView(context).also { addView(it) }
    view.setContent { AgendaUpdatedBanner(id) }
}
