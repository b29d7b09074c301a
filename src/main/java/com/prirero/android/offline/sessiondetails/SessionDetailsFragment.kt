/*
 * Builds the details screen for one agenda session as Compose content hosted in a fragment. The
 * companion's create turns an agenda row and a day string into a SessionDetails value, and the
 * fragment's view model is built from the fragment's arguments. On each resume the current state's
 * id drives a view event, and onCreateView picks light or dark Material colours before invoking
 * the scaffold lambda. SessionDetailsContent lays out the state, dropping each section whose value
 * is null, and the description and speakers sections also when empty.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.holcim19.R
import common.AnalyticsTracker
import common.DescriptionText
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import common.LocalThemeColors
import common.LocalTranslations
import app.OfflineBannerTask.Companion.OfflineBanner
import app.SessionDetailsViewModel
import common.TagsLayout

class SessionDetailsFragment : CoreFragment() {

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        /**
         * Flattens a row into display strings: start 10:00 with end 11:00 gives hours "10:00 -
         * 11:00", and a null end gives just "10:00". Speakers are the non-null titles of the row's
         * inline images; rows that are not RegularAgendaRowInfo get empty speaker and tag lists
         * rather than null.
         */
        fun create(
            sessionRowInfo: BaseAgendaRowInfo,
            day: String
        ): SessionDetails {
            return SessionDetails(
                id = sessionRowInfo.id,
                title = sessionRowInfo.title,
                date = day,
                hours = sessionRowInfo.start.toString() + if (sessionRowInfo.end != null) " - ${sessionRowInfo.end}" else "",
                location = sessionRowInfo.subtitle,
                isUserRegistered = sessionRowInfo.isRegistered,
                description = sessionRowInfo.description,
                speakers = (sessionRowInfo as? RegularAgendaRowInfo)
                    ?.inlineImages
                    ?.mapNotNull { it.title } ?: emptyList(),
                tags = (sessionRowInfo as? RegularAgendaRowInfo)?.tags ?: emptyList()
            )
        }

        /** The same arguments as [create]; the master agenda's slots call it by this name. */
        fun createArgs(sessionRowInfo: BaseAgendaRowInfo, day: String): SessionDetails =
            create(sessionRowInfo, day)
    }

    /**
     * Created lazily on first access; the factory receives this fragment and the arguments bundle,
     * which may be null.
     */
    internal val viewModel: SessionDetailsViewModel by viewModels {
        SessionDetailsViewModel.Factory(this, arguments)
    }

    override fun onResume() {
        super.onResume()
        // Reads the state value as it stands at resume time, so each return to the foreground can
        // log another view, and nothing is logged while the id is null.
        viewModel.state.value.id?.let { id ->
            val tracker = AnalyticsTracker.instance()
            val event: Event = PrireRoAnalyticsEvent("view", id, "session")
            // The event is handed to the tracker only when AnalyticsTracker reports this event as
            // enabled.
            if (AnalyticsTracker.isEnabled(event)) {
                tracker.track(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than outliving it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val backgroundColor = LocalThemeColors.current.backgroundColor
                val surfaceColor = LocalThemeColors.current.surfaceColor
                // Appearance comes from the contrast mode helper here, while SessionDetailsContent
                // reads isDark from the theme colours instead.
                val isDarkAppearance =
                    LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
                LocalTranslations.current
                // The inner MaterialTheme swaps in a palette whose background and surface come
                // from the app theme colours; every other colour is the default of darkColors or
                // lightColors.
                MaterialTheme {
                    MaterialTheme(
                        colors = if (isDarkAppearance) {
                            darkColors(background = backgroundColor, surface = surfaceColor)
                        } else {
                            lightColors(background = backgroundColor, surface = surfaceColor)
                        }
                    ) {
                        // The page sits under a top bar in the navigation bar's colours that leads back.
                        val themeHelper = getThemeHelper()
                        // The bar colour is read from the theme's navigation_bar.background_color
                        // entry, with -1 passed to parseColor alongside that text. Both colours go
                        // in as the packed Long of Color.value, and the trailing () invokes the
                        // composable the lambda class returns.
                        SessionDetailsScaffoldLambda(
                            isDarkAppearance,
                            Color(
                                themeHelper.parseColor(
                                    themeHelper.getTheme().default.path("navigation_bar")
                                        .path("background_color").asText(),
                                    -1
                                )
                            ).value.toLong(),
                            Color(themeHelper.getNavigationBarTextColor()).value.toLong(),
                            this@SessionDetailsFragment
                        )()
                    }
                }
            }
        }
    }

    /**
     * Each section below renders only when its state field is present, so a partial state still
     * yields a usable page.
     */
    @Composable
    fun SessionDetailsContent(state: SessionDetailsViewModel.SessionDetailsState) {
        val isDark = LocalThemeColors.current.isDark
        Column {
            OfflineBanner()
            // Each of these resolves a ContrastModeColor slot, with a fixed colour passed
            // alongside, and all four are reused across the sections below.
            val background3 = LocalThemeColors.current.resolveColor(Color(0xFFFFFFFF), ContrastModeColor.Background3, true)
            val background1 = LocalThemeColors.current.resolveColor(Color(0xFFF3F3F3), ContrastModeColor.Background1, true)
            val foreground1 = LocalThemeColors.current.resolveColor(Color(0xFF19191A), ContrastModeColor.Foreground1, true)
            val foreground2 = LocalThemeColors.current.resolveColor(Color(0xFF4B4C4E), ContrastModeColor.Foreground2, true)
            Row(
                modifier = Modifier
                    .background(background3)
                    .padding(16.dp)
            ) {
                // Day badge: first word of the day above its last word
                Column(
                    modifier = Modifier.border(1.dp, background1, RoundedCornerShape(4.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The day string is split on single spaces: "Day Three" shows "Day" above
                    // "Three", a three-word day drops its middle word, and a one-word day shows
                    // that word twice.
                    state.date?.let { day ->
                        Text(
                            text = day.split(" ").first(),
                            modifier = Modifier
                                .background(background1, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = foreground1,
                            fontSize = 12.sp,
                        )
                        Text(
                            text = day.split(" ").last(),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = foreground1,
                            fontSize = 15.sp,
                        )
                    }
                }
                // A null title hides the whole right-hand column, including hours, location and
                // tags.
                state.title?.let { title ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp)
                    ) {
                        Text(
                            text = title,
                            color = foreground1,
                            fontSize = 24.sp,
                        )
                        // Hours and location are joined with no separator between them, and a null
                        // part contributes an empty string.
                        Text(
                            text = "${state.hours.orEmpty()}${state.location.orEmpty()}",
                            color = foreground2,
                            fontSize = 15.sp,
                        )
                        // A null tag list omits the layout, but an empty list still composes
                        // TagsLayout.
                        state.tags?.let { tags ->
                            TagsLayout {
                                SessionDetailsItemsLambda(tags)()
                            }
                        }
                    }
                }
            }
            // The registration banner appears only when the state knows the registration status;
            // registered uses a fixed green, otherwise the resolved Background3 colour.
            state.isUserRegistered?.let { isRegistered ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(
                            if (isRegistered) {
                                Color(0xFF1F9449)
                            } else {
                                LocalThemeColors.current.resolveColor(Color(0xFF7D8082), ContrastModeColor.Background3, true)
                            }
                        )
                        .padding(vertical = 8.dp, horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Registered sessions always get the registered icon; otherwise the
                    // not-registered icon variant follows isDark.
                    Image(
                        painter = painterResource(
                            if (isRegistered) R.drawable.ic_registered_default
                            else if (isDark) R.drawable.ic_not_registered_dark
                            else R.drawable.ic_not_registered_default
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp),
                    )
                    // The not-registered text uses the offline translation key, and both texts are
                    // drawn in white on the banner colour.
                    Text(
                        text = LocalTranslations.current.translate(
                            if (isRegistered) "fstg_blocks.session_registrations.registered"
                            else "fstg_blocks.session_registrations.not_registered_offline"
                        ),
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                }
            }
            // Blank descriptions are skipped entirely, so no empty white block appears.
            state.description?.takeIf { it.isNotEmpty() }?.let { description ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(background3)
                        .padding(vertical = 12.dp, horizontal = 16.dp)
                ) {
                    DescriptionText(
                        text = description,
                        color = foreground1,
                        fontSize = 15.sp,
                    )
                }
            }
            // The column has no horizontal padding so the speaker row can scroll edge to edge,
            // while the header and divider add their own 16dp inset.
            state.speakers?.takeIf { it.isNotEmpty() }?.let { speakers ->
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(background3)
                        .padding(vertical = 12.dp, horizontal = 0.dp)
                ) {
                    // This header is a fixed string and does not pass through the translations
                    // used for the banner.
                    Text(
                        text = "Speakers",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        color = foreground1,
                        fontSize = 15.sp,
                    )
                    // The divider colour follows the theme's isDark flag, with one fixed colour
                    // per mode.
                    Divider(
                        modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
                        color = if (LocalThemeColors.current.isDark) Color(0xFF484C51) else Color(0xFFE3E6E8),
                    )
                    // Items come from SpeakerItems, given the speaker names and the packed
                    // foreground colour; the 16dp content padding lines the first item up with the
                    // header.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        content = SpeakerItems(speakers, foreground1.value.toLong()),
                    )
                }
            }
        }
    }
}
