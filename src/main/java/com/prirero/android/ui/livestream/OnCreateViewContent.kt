/*
 * Builds the livestream screen as a composable. It first picks a color set from the view state:
 * contrast-mode colors when the state is dark, and the defaults otherwise. It then restores
 * saveable UI state, builds the action objects for finishing, picture-in-picture, back presses,
 * redirects and links, and registers a back-press callback tied to the fragment's view lifecycle.
 * The same screenState instance is shared by the back handler, the observer attacher and the
 * content, so all of them see one state. Finally it renders LiveStreamContent with the chosen
 * colors provided through a composition local.
 */
package com.prirero.android.ui.livestream

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import o.DefaultHolders.contrastModeHelper as ContrastModeLocal
import androidx.lifecycle.LifecycleOwner
import o.LiveStreamColors
import o.LiveStreamScreen
import livestream.LivestreamUiState
import shared.LiveStreamViewState
import shared.LiveStreamViewStateLocal
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class OnCreateViewContent(
    private val fragment: LiveStreamComposeFragment
) {

    @Composable
    operator fun invoke() {
        run {
            val liveStreamViewState: LiveStreamViewState = LiveStreamViewStateLocal.current
            val colors: LiveStreamColors
            // Only the dark branch replaces the foreground and background color lists, using
            // colors from the contrast-mode helper.
            if (liveStreamViewState.isDark()) {
                val helper: ContrastModeHelper = ContrastModeLocal.current
                val foreground1 = helper.getColor(ContrastModeColor.Foreground1)
                val foreground2 = helper.getColor(ContrastModeColor.Foreground2)
                val background3 = helper.getColor(ContrastModeColor.Background3)
                val background4 = helper.getColor(ContrastModeColor.Background4)
                // The defaults come from the outer value of the same composition local that is
                // overridden below, so the copy never starts from the colors it produces itself.
                val defaults = LiveStreamScreen.localColors().current
                // ARGB colors are stored in the upper 32 bits of the packed color value
                colors = defaults.copy(
                    listOf(
                        Color(foreground1.toULong() shl 32),
                        Color(foreground2.toULong() shl 32),
                        Color((4294177779L.toULong() and 0xffffffffUL) shl 32)
                    ),
                    listOf(
                        Color(background3.toULong() shl 32),
                        Color(background4.toULong() shl 32)
                    ),
                    primary = liveStreamViewState.isLoading(),
                    onPrimary = Color(foreground1.toULong() shl 32),
                )
            } else {
                // In light mode the color lists stay as in the defaults, and only primary and
                // onPrimary are replaced.
                colors = LiveStreamScreen.localColors().current.copy(
                    primary = liveStreamViewState.title(), onPrimary = liveStreamViewState.isLoading()
                )
            }
            // The Saver keeps this state across configuration changes and process recreation. The
            // lambda runs only when there is no saved state to restore.
            val screenState = rememberSaveable(saver = LivestreamUiState.Saver) { LivestreamUiState() }
            // This is null when no keyboard controller is available, and the back action receives
            // it as nullable.
            val uiController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
            val onFinish = OnFinishAction(fragment)
            val activityEnterPipMode = EnterPipModeAction(fragment)
            // The as? cast gives null when the composition's context is not itself an Activity,
            // for example when it is a ContextWrapper.
            val activity = LocalContext.current as? Activity
            val onBackPressed = OnBackPressedAction(screenState, fragment, uiController, onFinish, activity)
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // this composes.
            val onBackPressedDispatcher: OnBackPressedDispatcher = fragment.requireActivity().onBackPressedDispatcher
            val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
            // Remembered back-press callback, recreated whenever the handler changes
            // A new callback is built on first composition, or when onBackPressed differs from the
            // previous composition.
            val backPressedCallback = remember(onBackPressed) { WriteCallbackLambda(onBackPressed) }
            // The effect is keyed on the callback. When a new callback is built, the old
            // registration's onDispose removes it before the new one is added, so this composable
            // keeps at most one callback registered.
            DisposableEffect(backPressedCallback) {
                // The callback is registered as enabled and bound to the view lifecycle, so the
                // dispatcher also drops it when the view is destroyed.
                val registered = onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, backPressedCallback as OnBackPressedCallback.() -> Unit)
                onDispose { registered.remove() }
            }
            val onRedirect = OnRedirectAction(fragment)
            val onPrireRoUrl = OnAppUrlAction
            val onThirdPartyButtonClick = OnThirdPartyButtonClickAction(fragment, onRedirect)
            // The Unit key runs the attacher once for as long as this composable stays in the
            // composition. It captures the first composition's onFinish and the remembered
            // screenState.
            DisposableEffect(Unit, effect = LiveStreamObserverAttacher(fragment, screenState, onFinish))
            val colorsLocal = LiveStreamScreen.localColors()
            CompositionLocalProvider(colorsLocal provides colors) {
                // This constructs a LiveStreamContent and invokes it immediately, inside the scope
                // where colors is provided.
                LiveStreamContent(
                    fragment, screenState, activityEnterPipMode, onBackPressed, onFinish,
                    onRedirect, onPrireRoUrl, onThirdPartyButtonClick
                )()
            }
        }
    }
}
