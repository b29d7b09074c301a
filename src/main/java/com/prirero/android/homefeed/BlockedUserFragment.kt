/*
 * Shows a Compose screen, hosted in a fragment's ComposeView, telling the user that a person is
 * blocked and offering to unblock them. onCreateView builds a Scaffold with a themed top bar whose
 * back action navigates up, and fills it with BlockedUserContent, which reads colours, dark mode
 * and translated strings from composition locals. The unblock button opens a confirmation dialog
 * through unblockUser. On confirm, the view model's userId and repository are used to send the
 * unblock request in a coroutine when the device is online, and the screen then navigates up.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.holcim19.R
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.ServiceLocator
import shared.BlockedUserViewModel
import common.LocalThemeColors as LocalContrastModeColors
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import common.LocalTranslations
import shared.NavigationTopBar

class BlockedUserFragment : CoreFragment() {

    /**
     * Created lazily on first access and scoped to this fragment. The factory receives the
     * fragment and its arguments bundle and is used only when the fragment's ViewModelStore holds
     * no instance yet, so the same instance survives configuration changes.
     */
    private val viewModel: BlockedUserViewModel by viewModels {
        BlockedUserViewModel.Factory(
            this,
            arguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner, here the fragment's
            // view lifecycle, is destroyed, so the composition does not outlive the fragment's
            // view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Dark mode only switches the Scaffold background between black and white here;
                // the content column paints its own background over it.
                val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
                MaterialTheme {
                    // The top bar and the unblock button both take their background from the
                    // theme's navigation_bar background_color and their text colour from
                    // getNavigationBarTextColor, so they match only while both keep this same
                    // derivation.
                    Scaffold(
                        topBar = {
                            val themeHelper = getThemeHelper()
                            NavigationTopBar(
                                "",
                                Color(
                                    themeHelper.parseColor(
                                        themeHelper.getTheme().default.path("navigation_bar")
                                            .path("background_color").asText(),
                                        -1
                                    )
                                ),
                                Color(getThemeHelper().getNavigationBarTextColor()),
                                { this@apply.findNavController().navigateUp() }
                            )
                        },
                        backgroundColor = if (isDark) Color.Black else Color.White
                    ) {
                        // The fragment's own viewModel property is passed down, so the content and
                        // the dialog callback share one instance.
                        BlockedUserContent(viewModel)
                    }
                }
            }
        }
        // The ComposeView is the whole view hierarchy and no layout resource is inflated, so
        // inflater and container go unused.
        return composeView
    }

    @Composable
    fun BlockedUserContent(viewModel: BlockedUserViewModel) {
        val contrastModeColors = LocalContrastModeColors.current
        // Read again here because nothing is passed down from onCreateView. It sets only the title
        // colour, while the message keeps a fixed grey in both modes.
        val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
        val translations = LocalTranslations.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(contrastModeColors.resolveColor(Color.White, ContrastModeColor.Background3, false)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 63 dp top padding on the icon matches the 63 dp bottom padding on the button,
            // which frames the content at the top of the column.
            Image(
                painter = painterResource(R.drawable.ic_blocked_user),
                contentDescription = "blocked user icon",
                modifier = Modifier
                    .padding(top = 63.dp)
                    .size(32.dp)
            )
            // Only the title has top padding and only the message has bottom padding, so the two
            // texts sit with no gap between them. The 57 dp side padding narrows both.
            Text(
                text = translations.read("block_user.blocked_screen.title"),
                modifier = Modifier.padding(start = 57.dp, top = 16.dp, end = 57.dp),
                color = if (isDark) Color.White else Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = translations.read("block_user.blocked_screen.message"),
                modifier = Modifier.padding(start = 57.dp, end = 57.dp, bottom = 16.dp),
                color = Color(0xFF7D8082),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            val themeHelper = getThemeHelper()
            // Tapping does not unblock directly; it only opens the confirmation dialog.
            Button(
                onClick = { unblockUser(viewModel) },
                modifier = Modifier.padding(bottom = 63.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        themeHelper.parseColor(
                            themeHelper.getTheme().default.path("navigation_bar")
                                .path("background_color").asText(),
                            -1
                        )
                    ),
                    contentColor = Color(getThemeHelper().getNavigationBarTextColor())
                )
            ) {
                Text(
                    text = translations.read("block_user.blocked_screen.button_unblock"),
                    modifier = Modifier,
                    color = Color(getThemeHelper().getNavigationBarTextColor()),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    private fun unblockUser(viewModel: BlockedUserViewModel) {
        // When the fragment is not attached to an activity, no dialog is shown and nothing
        // happens.
        val activity = activity ?: return
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(getTrHelper().read("block_user.unblock_modal.title"))
        builder.setMessage(getTrHelper().read("block_user.unblock_modal.message"))
        builder.setPositiveButton(getTrHelper().read("block_user.unblock_modal.button_confirm")) { _, _ ->
            // The unblock request is only sent when a blocked user id is known and the repository allows it
            val userId = viewModel.userId
            if (userId != null) {
                val userBlockRepository = viewModel.userBlockRepository
                // appEIDPID is read when the user confirms, before the coroutine starts, so the
                // request uses the value from that moment.
                val appEIDPID = userBlockRepository.event.appEIDPID
                // When offline, no request is sent and nothing is queued for later, yet the user
                // still leaves the screen below.
                if (ServiceLocator.connectivityObserver().isConnected()) {
                    // The launch uses the app's scope rather than this fragment's lifecycle.
                    ServiceLocator.scope.launch {
                        userBlockRepository.unblockUser(appEIDPID, userId)
                    }
                }
            }
            // Runs on every confirm, including when userId is null or the device is offline. It
            // runs at once, without waiting for the launched request to finish or succeed.
            NavHostFragment.findNavController(this@BlockedUserFragment).navigateUp()
        }
        // The empty listener keeps the dialog's default button behaviour, which dismisses it with
        // no other action.
        builder.setNegativeButton(getTrHelper().read("block_user.unblock_modal.button_cancel")) { _, _ -> }

        builder.create().show()
    }

}
