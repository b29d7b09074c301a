package com.prirero.android.ui.livestream

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import shared.AndroidContextLocal
import androidx.compose.ui.graphics.Color
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.Composer
import shared.CompositionLocalProviders
import shared.ContrastModeLocal
import androidx.lifecycle.LifecycleOwner
import o.LiveStreamColors
import shared.LiveStreamColorsLocal
import shared.LiveStreamScreenState
import shared.LiveStreamScreenStateFactory
import shared.LiveStreamViewState
import shared.LiveStreamViewStateLocal
import shared.LocalUiController
import shared.ProvidedValue
import shared.UiController

/**
 * Composable body for the live stream fragment: picks the colour palette, keeps screen state,
 * wires back handling and provides the palette to the screen content.
 */
internal class OnCreateViewContent(
    private val fragment: LiveStreamComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole group when the changed flags, masked with 0xb, equal 2 and the composer
        // reports nothing to recompute.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val liveStreamViewState = composer.consume(LiveStreamViewStateLocal.current()) as LiveStreamViewState
            val colors: LiveStreamColors
            // Dark mode replaces the foreground and background colour lists with contrast-mode
            // colours. Otherwise the defaults are kept and only the title and loading state are
            // copied in.
            if (liveStreamViewState.isDark()) {
                val helper: ContrastModeHelper = ContrastModeLocal.current()
                val foreground1 = helper.getColor(ContrastModeColor.Foreground1)
                val foreground2 = helper.getColor(ContrastModeColor.Foreground2)
                val background3 = helper.getColor(ContrastModeColor.Background3)
                val background4 = helper.getColor(ContrastModeColor.Background4)
                val defaults = LiveStreamColorsLocal.current()
                // ARGB colors are stored in the upper 32 bits of the packed color value
                colors = LiveStreamColors.copy(
                    defaults,
                    listOf(
                        Color(foreground1.toULong() shl 32),
                        Color(foreground2.toULong() shl 32),
                        Color((4294177779L.toULong() and 0xffffffffUL) shl 32)
                    ),
                    listOf(
                        Color(background3.toULong() shl 32),
                        Color(background4.toULong() shl 32)
                    ),
                    null,
                    liveStreamViewState.isLoading(),
                    Color(foreground1.toULong() shl 32),
                    4
                )
            } else {
                colors = LiveStreamColors.copy(
                    LiveStreamColorsLocal.current(), null, null, null,
                    liveStreamViewState.title(), liveStreamViewState.isLoading(), 7
                )
            }
            composer.startReplaceableGroup(817125394)
            // The empty key array means the saved screen state is never reset by keys. It is
            // restored through the saver across recreation.
            val screenState = rememberSaveable(
                arrayOf<Any>(), LiveStreamScreenState.saver(), null,
                LiveStreamScreenStateFactory.INSTANCE, composer, 3144, 4
            ) as LiveStreamScreenState
            composer.endReplaceableGroup()
            val uiController: UiController = LocalUiController.current(composer)
            val onFinish: Function0<*> = OnFinishAction(fragment)
            val activityEnterPipMode: Function0<*> = EnterPipModeAction(fragment)
            // This is null when the context is not an Activity, and the back-press action then
            // receives null.
            val activity = composer.consume(AndroidContextLocal.local()) as? Activity
            val onBackPressed: Function0<*> = OnBackPressedAction(screenState, fragment, uiController, onFinish, activity)
            val onBackPressedDispatcher: OnBackPressedDispatcher = fragment.requireActivity().onBackPressedDispatcher
            val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
            // Remembered back-press callback, recreated whenever the handler changes
            composer.startReplaceableGroup(1157296644)
            val callbackChanged = composer.changed(onBackPressed)
            var backPressedCallback = composer.rememberedValue()
            // A new callback is built on first composition, signalled by the Empty sentinel, or
            // when onBackPressed differs from the previous composition.
            if (callbackChanged || backPressedCallback === Composer.Empty) {
                backPressedCallback = BackPressedCallbackAction(onBackPressed)
                composer.updateRememberedValue(backPressedCallback)
            }
            composer.endReplaceableGroup()
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, backPressedCallback as OnBackPressedCallback.() -> Unit)
            val onRedirect: Function1<*, *> = OnRedirectAction(fragment)
            val onPrireRoUrl: Function1<*, *> = OnPrireRoUrlAction.INSTANCE
            val onThirdPartyButtonClick: Function0<*> = OnThirdPartyButtonClickAction(fragment, onRedirect)
            // Keyed on Unit, so the effect starts once when it enters composition and is disposed
            // when it leaves.
            DisposableEffect(Unit, LiveStreamEffect(fragment, screenState, onFinish), composer, 0)
            val colorsLocal = LiveStreamColorsLocal.local()
            // Descendants reading the colours local get the palette chosen above instead of the
            // defaults.
            CompositionLocalProviders.provide(
                arrayOf(ProvidedValue(colorsLocal, colors, true)),
                composableLambda(
                    composer, 330080757, true,
                    LiveStreamScreenContent(
                        fragment, screenState, onBackPressed, onFinish, activityEnterPipMode,
                        onRedirect, onPrireRoUrl, onThirdPartyButtonClick
                    )
                ),
                composer, 56
            )
        }
    }
}
