/*
 * Renders one live-stream Q&A entry as a Compose card: an optional "answering now" badge row, then
 * an avatar, author name and send time, then the full question text. The card background, the
 * avatar source and the place of the vote control are each chosen from the caller's flags and the
 * question's pid. Theme colours come from the LocalThemeColors composition local, and the labels
 * come from LocalTranslations. The two callbacks are only passed through: votedCallback fires when
 * the author name is tapped, and liveStreamUpdateCallback is handed to VoteControl.
 */
package common

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import common.LocalTranslations
import app.ImageLoader
import core.InitialsHelper
import o.InitialsDrawableFactory
import o.ServiceLocator

/**
 * Has no state of its own; QuestionRow sits in the companion object so callers can reach it as
 * Questions.QuestionRow.
 */
class Questions {
    companion object {
        /**
         * Composable function that builds a view for a Question
         */
        @Composable
        fun QuestionRow(
            question: Question,
            questionHasBeenAnswered: Boolean,
            highlightQuestions: Boolean = false,
            localUserId: String,
            modifier: Modifier = Modifier,
            answeredColorAlpha: Color? = null,
            voteQuestion: Boolean,
            hasVoted: Boolean,
            votedCallback: (question: String) -> Unit,
            liveStreamUpdateCallback: ((question: String) -> Unit)?,
            keepVoteControlInRow: Boolean = false,
        ) {
            // Both locals must be provided higher in the composition tree, because every label and
            // colour below is read from them.
            val context = LocalTranslations.current
            val themes = LocalThemeColors.current
            // Uses the default locale and is created again on each recomposition, so the shown
            // time follows the device's locale settings.
            val formatter: DateFormat = DateFormat.getDateTimeInstance()
            // question.sent is taken as seconds and scaled to milliseconds, so a value of 60
            // becomes Date(60000), one minute past the epoch.
            val date: Date = Date(question.sent * 1000L)

            // Despite its name this is the card's background colour. An explicit
            // answeredColorAlpha always wins; otherwise a question without pid uses
            // backgroundColors[1] and one with a pid uses backgroundColors[0].
            val padding: Color =
                if (answeredColorAlpha != null)
                    answeredColorAlpha
                else if (question.pid == null)
                    themes.backgroundColors[1]
                else
                    themes.backgroundColors[0]

            // The background is applied before the 16dp padding, so the colour also fills the
            // padded margin around the content.
            val columnModifier: Modifier = modifier
                .fillMaxWidth()
                .background(padding, RectangleShape)
                .padding(16.dp)

            Box(modifier = columnModifier) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The badge row's background is read from the theme's navigation_bar
                    // background_color; if that text cannot be parsed, parseColor receives -1 as
                    // its fallback.
                    if (highlightQuestions) {
                        Row {
                            val helper = ThemeHelper.getInstance()
                            // "answering now" badge drawn in the navigation bar colours
                            Text(
                                text = context.read("qna.answering_now").uppercase(Locale.ROOT),
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .background(
                                        Color(
                                            helper.parseColor(
                                                helper.getTheme().default.path("navigation_bar")
                                                    .path("background_color").asText(),
                                                -1
                                            )
                                        ),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .padding(4.dp),
                                color = Color(ThemeHelper.getInstance().getNavigationBarTextColor()),
                                fontSize = 10.sp,
                            )
                            // The weighted spacer pushes the vote control to the right edge of the
                            // badge row.
                            Spacer(modifier = Modifier.weight(1f, fill = true))
                            // This test and the one below the author column are exact opposites,
                            // so VoteControl is drawn exactly once. With highlight off it sits in
                            // the author row. With highlight on and keepVoteControlInRow off it
                            // moves into the badge row. With both on it stays in the author row.
                            if (!keepVoteControlInRow) {
                                VoteControl(hasVoted, question, questionHasBeenAnswered, liveStreamUpdateCallback)
                            }
                        }
                    }
                    Row {
                        // This is only used by the pid == null branch; the other two branches
                        // build an identical 32dp modifier inline.
                        val avatarModifier = Modifier
                            .size(32.dp)
                            .align(Alignment.CenterVertically)
                        // A question without pid loads its avatar by using localUserId directly as
                        // the image request data and clipping it to a circle.
                        if (question.pid == null) {
                            Image(
                                painter = rememberImagePainter(
                                    data = localUserId,
                                    builder = {
                                        scale(Scale.FILL)
                                    }
                                ),
                                contentDescription = "",
                                modifier = avatarModifier.clip(CircleShape),
                            )
                        } else {
                            // When voting is enabled, an initials drawable is used instead of a
                            // network image.
                            if (voteQuestion) {
                                // 32dp avatar rendered once into a bitmap
                                val avatar = remember(question.participant) {
                                    // The bitmap is built in pixels from the density of the system
                                    // Resources, so a density of 2.75 gives 88×88 px for the 32dp
                                    // slot. Keying remember on participant means the drawable is
                                    // rebuilt only when the author changes.
                                    InitialsDrawableFactory.instance.create(InitialsHelper.initialsOf(question.participant.orEmpty()).orEmpty()).toBitmap(
                                        (Resources.getSystem().displayMetrics.density * 32.0F).toInt(),
                                        (Resources.getSystem().displayMetrics.density * 32.0F).toInt(),
                                    ).asImageBitmap()
                                }
                                Image(
                                    bitmap = avatar,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(32.dp)
                                        .align(Alignment.CenterVertically),
                                )
                            } else {
                                // The fallback avatar is a fixed resolved image, cropped to a
                                // circle by the transformation instead of by the modifier.
                                Image(
                                    painter = rememberImagePainter(
                                        data = ImageLoader.resolveImageUrl("icon.nophoto/file.png", ServiceLocator.getSettings(), false),
                                        builder = {
                                            transformations(CircleCropTransformation())
                                            scale(Scale.FILL)
                                            size(OriginalSize)
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(32.dp)
                                        .align(Alignment.CenterVertically),
                                )
                            }
                        }
                        // The 40dp end padding keeps long names and dates clear of the trailing
                        // VoteControl.
                        Column(
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .padding(start = 8.dp, end = 40.dp)
                        ) {
                            // Author is shown as participant when present, otherwise as the
                            // translated anonymous label.
                            val user = question.participant ?: context.read("qna.input.anonymous")
                            Text(
                                text = user,
                                modifier = Modifier.clickable(
                                    onClick = remember(question, votedCallback) {
                                        {
                                            // The callback receives the pid, so tapping the name
                                            // of a question that has no pid does nothing.
                                            // Remembering the lambda on question and votedCallback
                                            // keeps it stable across recompositions while both
                                            // stay the same.
                                            question.pid?.let { votedCallback(it) }
                                        }
                                    }
                                ),
                                color = themes.textColors[0],
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // The date line uses the secondary text colour and smaller type, and
                            // it is truncated to one line like the name.
                            Text(
                                text = formatter.format(date),
                                color = themes.textColors[1],
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        // A highlighted question that keeps its vote control in the row still
                        // shows the badge above without a second control.
                        if (!highlightQuestions || keepVoteControlInRow) {
                            VoteControl(hasVoted, question, questionHasBeenAnswered, liveStreamUpdateCallback)
                        }
                    }
                    // The question body has no maxLines, so it wraps in full below the author row.
                    Text(
                        text = question.question,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = themes.textColors[0],
                    )
                }
            }
        }
    }
}
