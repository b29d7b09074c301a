/*
 * Draws an optional upvote counter for a question: a thumb icon beside the question's upvote
 * count, on a rounded background. When a callback is given, the counter becomes tappable, gains a
 * 1.dp rounded border and reports the question's id. A highlighted state switches the icon and
 * border to the accent color. All colors come from the app-color and contrast-mode composition
 * locals.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.model.Question
import com.prirero.holcim19.R
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import common.LocalAppColors

class QuestionComposables {
    companion object {

        @JvmStatic
        @Composable
        fun UpvoteButton(
            showUpvotes: Boolean,
            question: Question,
            highlighted: Boolean,
            onChange: ((id: String) -> Unit)?,
        ) {
            // Returning early emits nothing, so the caller lays out no space when upvotes are
            // hidden.
            if (!showUpvotes) {
                return
            }
            val r = LocalAppColors.current
            val h = LocalContrastModeHelper.current
            // A null callback gives a read-only counter with no click handling and no border.
            val isClickable = onChange != null
            val modifier = Modifier.run {
                if (isClickable) {
                    // The lambda is remembered against the callback and the question, so the same
                    // handler is reused across recompositions until either one changes.
                    val onClick = remember<() -> Unit>(onChange, question) { { onChange?.invoke(question.id) } }
                    val clickabled = clickable(onClick = onClick)
                    val border =
                        border(
                            width = 1.dp,
                            color = if (highlighted) r.accent else r.foregrounds[1].color,
                            shape = RoundedCornerShape(4.dp),
                        )
                    clickabled.then(border)
                } else this
            }
            // Modifier order matters: the background is drawn first, then the optional click and
            // border, and padding comes last, so the border and tap area enclose the 8.dp inner
            // padding.
            Row(
                modifier = Modifier
                    .background(color = r.backgrounds[0].color, shape = RoundedCornerShape(4.dp))
                    .then(modifier)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text uses the accent color only when the question is highlighted and the
                // appearance is not Dark. For example, when highlighted in Dark mode the text uses
                // foregrounds[0], while the icon below still uses the accent color.
                val colorFilter = when {
                    highlighted && h.appearance != ContrastModeHelper.Appearance.Dark -> r.accent
                    else -> r.foregrounds[0].color
                }
                Icon(
                    painter = painterResource(R.drawable.thumb_up),
                    contentDescription = "upvote",
                    modifier = Modifier.size(16.dp).padding(end = 4.dp),
                    tint = if (highlighted) r.accent else r.foregrounds[1].color,
                )
                Text(
                    text = question.upvotes.toString(),
                    color = colorFilter,
                    fontSize = 14.sp,
                )
            }
        }

    }
}
