/*
 * Shows a live stream's viewers as a Compose list and wraps a Deferred so it can be cancelled.
 * ViewersList lays the group's participants out in a LazyColumn, passing each one to ViewerRow
 * with the same z flag and callback. When there are no participants, it shows a centred translated
 * message instead. ViewerRow draws a 32 dp avatar, then the name over the subtitle, and passes the
 * participant's pid to the callback on tap. Both composables read their colors, and ViewersList
 * its translations, from composition locals.
 */
package o

import common.ViewUtils.Localizer
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ImageLoader
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.prirero.android.ui.livestream.model.Participant
import com.prirero.android.ui.livestream.model.Viewers as ParticipantGroup
import common.AppColors
import common.LocalAppColors
import common.LocalTranslations
import kotlinx.coroutines.Deferred
import androidx.core.graphics.drawable.toBitmap

/**
 * Wraps one Deferred so that AudioAttributesCompatParcelizer() can stop it. It holds no other
 * state. (Its interface and result type, coil's, stand under no name here.)
 */
class UpdatePerformanceMetric(private val job: Deferred<*>) {
    fun AudioAttributesCompatParcelizer() {
        // The job is cancelled only while it is active, so a completed or already cancelled job is
        // left alone and repeated calls do nothing further.
        if (job.isActive) {
            job.cancel()
        }
    }

    companion object {
        /** The viewers of the stream, one row each, or the empty text when there is none. */
        @JvmStatic
        @Composable
        fun ViewersList(
            modifier: Modifier = Modifier.fillMaxSize(),
            type: ParticipantGroup,
            z: Boolean,
            function: (String) -> Unit,
        ) {
            // composition trace event (Viewers.kt:33)
            val translations: Localizer = LocalTranslations.current
            val textColors: AppColors = LocalAppColors.current
            // The scroll state is remembered outside the empty check, so it outlives a switch to
            // the empty message and back.
            val listState = rememberLazyListState()
            Box(modifier) {
                if (type.participants.isNotEmpty()) {
                    LazyColumn(modifier, listState) {
                        val participants = type.participants
                        // Items are keyed by the participant's id.
                        val keyOf: (Participant) -> Any = { participant -> participant.pid }
                        // No content type is given, so all rows count as one type for reuse.
                        val contentTypeOf: (Participant) -> Any? = { null }
                        // Index-based items overload: the key and content-type lambdas look the
                        // participant up by index in the same list.
                        items(
                            participants.size,
                            { index: Int -> keyOf(participants[index]) },
                            { index: Int -> contentTypeOf(participants[index]) },
                        ) { index ->
                            // Each row uses its default modifier.
                            ViewerRow(participant = participants[index], z = z, function = function)
                        }
                    }
                } else {
                    // Padding is added on top of the caller's modifier, so with the default
                    // fillMaxSize the message fills the box, inset by 32 dp.
                    val paddedModifier = modifier.padding(32.dp)
                    val emptyText = translations.translate("live-stream.who_is_watching.empty")
                    // This is the same first color entry that ViewerRow uses for names; colors
                    // needs at least one entry or the index throws.
                    val color = textColors.colors[0].color
                    Text(emptyText, paddedModifier, color, textAlign = TextAlign.Center)
                }
            }
        }

        /** One viewer: the avatar, then the name over the subtitle; a tap hands on the viewer's id. */
        @JvmStatic
        @Composable
        fun ViewerRow(
            modifier: Modifier = Modifier.fillMaxWidth(),
            participant: Participant,
            z: Boolean,
            function: (String) -> Unit,
        ) {
            // composition trace event (Viewers.kt:66)
            val textColors: AppColors = LocalAppColors.current
            // Padding comes before clickable, so the 8 dp inset lies outside the tap area.
            val paddedModifier = modifier.padding(8.dp)
            // The click lambda is rebuilt when function or participant changes; otherwise the
            // same instance is reused.
            val onClick = remember(function, participant) { { function(participant.pid) } }
            val clickableModifier = paddedModifier.clickable(onClick = onClick)
            Row(clickableModifier, Arrangement.Start, Alignment.Top) {
                // When z is true, the avatar is a bitmap built from the participant; when it is
                // false, every row loads the same placeholder asset through coil.
                if (z) {
                    // The generated bitmap is built once and kept for as long as this row stays
                    // in composition.
                    val avatarPainter = remember {
                        // Generated avatar, built from the name if known, otherwise from the id.
                        val avatar = UpdateViewLoadingTime.labelWithColor(
                            if (participant.participant != null)
                                UpdateViewLoadingTime.initials(participant.participant)
                            else
                                UpdateViewLoadingTime.greekLabel(participant.pid.hashCode()),
                            UpdateViewLoadingTime.parseColorAt(participant.pid.hashCode())
                        )
                        // The drawable is rasterised at 32 dp using the system display density,
                        // truncated by toInt. At density 2.75 that is 88 x 88 px; at 1.33 it is 42
                        // x 42. The cast throws if labelWithColor's result is not a Drawable.
                        val bitmap = (avatar as Drawable).toBitmap((Resources.getSystem().displayMetrics.density * 32.0f).toInt(), (Resources.getSystem().displayMetrics.density * 32.0f).toInt())
                        bitmap.asImageBitmap()
                    }
                    // The avatar is centred vertically against the text column, although the row
                    // itself aligns its children to the top.
                    Image(avatarPainter, "", Modifier.size(32.dp).align(Alignment.CenterVertically))
                } else {
                    val placeholderUrl = ImageLoader.getAssetUrl("icon.nophoto/file.png")
                    // The placeholder is circle-cropped, scaled to fill, and requested at its
                    // original size rather than the 32 dp it is drawn at.
                    val painter = rememberImagePainter(placeholderUrl, builder = {
                        transformations(listOf(CircleCropTransformation()))
                        scale(Scale.FILL)
                        size(OriginalSize)
                    })
                    Image(painter, "", Modifier.size(32.dp).align(Alignment.CenterVertically))
                }
                // A weight with fill set gives the text column all the width left after the
                // avatar, so long text is cut by the ellipsis instead of widening the row.
                Column(Modifier.weight(1.0f, true).padding(start = 8.dp), Arrangement.Top, Alignment.Start) {
                    // A null name shows as empty text, while the generated avatar falls back to a
                    // label from the id's hash.
                    val participantName = participant.participant ?: ""
                    val nameColor = textColors.colors[0].color
                    Text(participantName, color = nameColor, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    val subtitle = participant.subtitle ?: ""
                    // Subtitles use the second color entry, so colors must hold at least two
                    // entries.
                    val subtitleColor = textColors.colors[1].color
                    Text(subtitle, color = subtitleColor, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
        }
    }
}
