/*
 * Draws the sorting bar above a Q&A list: a tappable direction hint on the left, and an optional
 * dropdown on the right for choosing between upvote and time ordering. Every choice is read from
 * `state.sortState` and written back only through `state.selectSorting`. A remembered `expanded`
 * flag is shared by the header label, the dropdown and both hints. The class satisfies `Action`
 * with no real behaviour; the UI lives entirely in the companion's `invoke` operator.
 */
package composables

import common.ViewUtils.Localizer
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting
import com.prirero.holcim19.R
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import app.Action
import common.LocalAppColors
import o.QnAState

class QuestionSortingRow : Action {

    /**
     * Does nothing. Drawing and all user interaction happen in the companion composable, not
     * through `perform`.
     */
    override fun perform() {}

    /**
     * Always reports itself available; no condition is checked.
     */
    override fun isAvailable(): Boolean = true

    companion object {
        @JvmStatic
        @Composable
        operator fun invoke(state: QnAState, showSortOptions: Boolean) {
            // The palette is read by position: `backgrounds[0]`, `backgrounds[1]`,
            // `foregrounds[0]` and `foregrounds[1]` are used below, so both lists need at least
            // two entries.
            val colors = LocalAppColors.current
            // Used only to pick the highlight and dropdown colours when the contrast appearance is
            // not the default one.
            val contrast = LocalContrastModeHelper.current

            Row(
                modifier = Modifier
                    .background(colors.backgrounds[0].color)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered inside the row so the open/closed state survives recomposition. It is
                // not tied to `state`, so it resets if this composable leaves the composition.
                val expanded = remember { mutableStateOf(false) }
                val sort = state.sortState.value

                // Direction hint, shown only for time-based sorting
                when (sort) {
                    // Upvote ordering shows no direction hint; the left side stays empty and the
                    // spacer still pushes the picker to the end.
                    QnASorting.Upvotes -> {}
                    // Tapping the hint reverses the direction: with newest on top it requests
                    // `TimeAscending`. It also closes the dropdown, so the menu never stays open
                    // over a stale choice.
                    QnASorting.TimeDescending -> {
                        Text(
                            Localizer.getInstance().translate("qna.sort_direction.newest_top"),
                            modifier = Modifier
                                .clickable {
                                    expanded.value = false
                                    state.selectSorting(QnASorting.TimeAscending)
                                }
                                .padding(end = 4.dp),
                            color = colors.foregrounds[1].color,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_sorting),
                            contentDescription = null,
                            tint = colors.foregrounds[1].color
                        )
                    }
                    // Mirror of the branch above: with newest at the bottom, a tap requests
                    // `TimeDescending`.
                    QnASorting.TimeAscending -> {
                        Text(
                            Localizer.getInstance().translate("qna.sort_direction.newest_bottom"),
                            modifier = Modifier
                                .clickable {
                                    expanded.value = false
                                    state.selectSorting(QnASorting.TimeDescending)
                                }
                                .padding(end = 4.dp),
                            color = colors.foregrounds[1].color,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_sorting),
                            contentDescription = null,
                            tint = colors.foregrounds[1].color
                        )
                    }
                    else -> {}
                }

                // Takes all leftover width, so the picker sits at the right edge whether or not a
                // hint is shown.
                Spacer(modifier = Modifier.weight(1f, fill = true))

                // When false, only the direction hint (if any) is drawn, and `expanded` can only
                // be set to false.
                if (showSortOptions) {
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // Animates the chevron between 0° and 180°, so it points the other way
                        // while the menu is open.
                        val rotationDegrees by animateFloatAsState(if (expanded.value) 180f else 0f)
                        val rowModifier = if (expanded.value) {
                            // Any non-default contrast appearance takes the contrast helper's
                            // `Background1`; the dropdown below checks only for `Dark`.
                            val background2Color = if (contrast.appearance != ContrastModeHelper.Appearance.Default) {
                                Color(contrast.color(ContrastModeColor.Background1))
                            } else {
                                colors.backgrounds[1].color
                            }
                            // The highlight is present only while the menu is open; when closed
                            // the header has no background.
                            Modifier.background(background2Color, RoundedCornerShape(4.dp))
                        } else {
                            Modifier
                        }
                        Row(
                            modifier = rowModifier.padding(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both time orders show the "newest" label. For example,
                            // `TimeAscending` still reads "newest" here, while the hint on the
                            // left shows the direction.
                            val msg =
                                if (state.sortState.value == QnASorting.Upvotes) {
                                    Localizer.getInstance().translate("qna.sort_options.upvotes")
                                }
                                else {
                                    Localizer.getInstance().translate("qna.sort_options.newest")
                                }
                            // Only the label toggles the menu; the chevron next to it has no click
                            // handler.
                            Text(
                                msg,
                                modifier = Modifier.clickable { expanded.value = !expanded.value },
                                color = colors.foregrounds[0].color,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.ic_chevron),
                                contentDescription = null,
                                modifier = Modifier.rotate(rotationDegrees),
                                tint = colors.foregrounds[0].color
                            )
                        }

                        // Sort option picker; dark mode drops the border
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = { expanded.value = false },
                            modifier = Modifier
                                .background(
                                    if (contrast.appearance == ContrastModeHelper.Appearance.Dark) {
                                        // Only the `Dark` appearance uses the contrast colour
                                        // here; other appearances fall back to `backgrounds[0]`.
                                        Color(contrast.color(ContrastModeColor.Background1))
                                    } else {
                                        colors.backgrounds[0].color
                                    },
                                    RoundedCornerShape(4.dp)
                                )
                                .then(
                                    if (contrast.appearance == ContrastModeHelper.Appearance.Dark) {
                                        Modifier
                                    } else {
                                        // The border uses `backgrounds[1]`, the same colour as the
                                        // open-header highlight in default appearance.
                                        Modifier.border(1.dp, colors.backgrounds[1].color, RoundedCornerShape(4.dp))
                                    }
                                ),
                            offset = DpOffset(0.dp, 8.dp)
                        ) {
                            // Closes the menu before passing `Upvotes` to `selectSorting`, so the
                            // chevron starts rotating back in the same frame.
                            DropdownMenuItem(onClick = {
                                expanded.value = false
                                state.selectSorting(QnASorting.Upvotes)
                            }) {
                                Text(
                                    Localizer.getInstance().translate("qna.sort_options.upvotes"),
                                    color = colors.foregrounds[0].color
                                )
                            }
                            // "Newest" always requests `TimeDescending`, whatever the current
                            // direction. For example, from `TimeAscending`, choosing it resets the
                            // order to newest on top; the hint then offers the reverse.
                            DropdownMenuItem(onClick = {
                                expanded.value = false
                                state.selectSorting(QnASorting.TimeDescending)
                            }) {
                                Text(
                                    Localizer.getInstance().translate("qna.sort_options.newest"),
                                    color = colors.foregrounds[0].color
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
