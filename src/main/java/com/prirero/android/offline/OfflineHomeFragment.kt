/*
 * Builds the offline home screen as a Compose view and moves on to a document screen once the
 * shared sync manager reports it is ready. onCreateView subscribes to the sync state before
 * setting content, so navigation can fire while the screen is still showing. The content reads
 * colours, theme, contrast mode and translations from composition locals, along with the view
 * model's current state. The private top-level helpers build the document key that navigation
 * looks up, through reflective calls on classes chosen by ClassResolver.
 */
package com.prirero.android.offline

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.holcim19.R
import common.AnalyticsTracker
import o.ServiceLocator
import common.CipherState
import common.ClassResolver
import common.DocumentStore
import common.LocalAppColors
import common.LocalTranslations
import coil.compose.LocalImageLoader
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import o.DefaultHolders.themeHelper as LocalThemeHelper
import o.HomeNavigation
import o.Injection
import app.OfflineHomeViewModel
import app.SyncState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OfflineHomeFragment : CoreFragment() {

    /**
     * The factory receives this fragment and its arguments, and the view model is created on first
     * access.
     */
    internal val viewModel: OfflineHomeViewModel by viewModels {
        OfflineHomeViewModel.Factory(this, arguments)
    }

    /**
     * Runs on every resume, so the view event is sent again after each return to this screen, but
     * only if the tracker accepts it.
     */
    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = PrireRoAnalyticsEvent("view", "offline_home", "nav")
        if (AnalyticsTracker.isTrackable(event)) {
            tracker.track(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComposeView(requireContext()).apply {
            // Collection is tied to the view lifecycle scope, so it stops when the view is
            // destroyed and restarts with a new view.
            ServiceLocator.syncManager.state
                .onEach { navigateIfNeeded(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Disposes the composition with the view tree lifecycle rather than on detach, which
            // keeps it in step with the collection above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val colorBackground = LocalAppColors.current.backgroundColor
                val colorText = LocalAppColors.current.textColor
                val themeHelper = LocalThemeHelper.current
                // Reads the navigation bar background from the current theme, and parseColor
                // receives -1 alongside the theme text.
                val colorNavBg = Color(themeHelper.parseColor(themeHelper.currentTheme.default.path("navigation_bar").path("background_color").asText(), -1))
                val colorBullet = Color(LocalThemeHelper.current.primaryColor)
                val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
                // The state value is read once for each pass of this content block.
                val event = viewModel.state.value
                val environment = LocalTranslations.current
                CompositionLocalProvider(LocalImageLoader provides Injection.imageLoader) {
                    OnCreateViewContent(
                        isDark,
                        environment,
                        colorBackground.value.toLong(),
                        colorText.value.toLong(),
                        event,
                        colorNavBg.value.toLong(),
                        colorBullet.value.toLong(),
                        this@apply,
                    )
                }
            }
        }

        return binding
    }

    /**
     * Only the Ready state leads to navigation, and every other state is ignored.
     */
    private fun navigateIfNeeded(state: SyncState) {
        if (state is SyncState.Ready) {
            val navController = findNavController()
            val documents = DocumentStore.getInstance().documents
            // Converts the stored document found under the decoded key into a NavDoc.
            val doc: NavDoc = ObjectMapperFactory.getObjectMapper().convertValue(
                documents[decodeString(-1 - TextUtils.lastIndexOf("", '0', 0), charArrayOf()).intern()],
                NavDoc::class.java
            )
            // popUpTo on nav_graph with inclusive set clears the back stack, so Back does not
            // return to this screen.
            navController.navigate(
                HomeNavigation.DocAction(doc, false, true),
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
            )
        }
    }
}

/**
 * Used twice, to derive the preparation key and as the third argument of the per-character call.
 */
private const val STRING_SEED = -5180617322424412824L

private val NAME_TABLE = byteArrayOf()

// Restores an encoded string; the helper classes are resolved and invoked reflectively.
private fun decodeString(offset: Int, data: CharArray): String {
    val state = CipherState()
    // The seed is combined with a fixed mask before preparing the data from the given offset.
    val chars = CipherState.prepare(STRING_SEED xor 0xa89bea183916a0c0UL.toLong(), data, offset)
    // Starts at 4 because the first four characters are not part of the result, as the return
    // below shows.
    state.index = 4
    // The index is not advanced here, so the loop ends only when the reflective calls move
    // state.index up to chars.size.
    while (state.index < chars.size) {
        val first: Byte = 0
        val output: CharArray
        try {
            val uptimeMillis = SystemClock.uptimeMillis()
            val resolved = ClassResolver.resolve(
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 2,
                (TextUtils.indexOf("", "", 0, 0) + 51840).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 834
            ) as Class<*>
            val second = (first + 1).toByte()
            output = resolved.getMethod(
                methodName(first, second, (-second).toShort()),
                Any::class.java, Any::class.java, Any::class.java
            ).invoke(null, state, state, chars) as CharArray
        } catch (e: Throwable) {
            // Rethrows the underlying cause, so callers see the invoked method's own exception
            // instead of the reflection wrapper.
            throw e.cause ?: e
        }

        val index = state.index
        // Pairs the current character with one of the first four, cycling by index mod 4, so index
        // 6 uses index 2.
        val mixed = (chars[index].code xor chars[index % 4].code).toLong()
        val key = state.key
        val charValue: Char
        try {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val resolved = ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 31524).toChar(),
                730 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            ) as Class<*>
            val second = first
            charValue = resolved.getMethod(
                methodName(first, second, (second - 1).toShort()),
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType
            ).invoke(null, mixed, key, STRING_SEED) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        output[index] = charValue

        try {
            (ClassResolver.resolve(
                27 - android.graphics.Color.green(0),
                View.getDefaultSize(0, 0).toChar(),
                905 - (ViewConfiguration.getLongPressTimeout() shr 16)
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // The result drops the four leading characters, so its length is chars.size minus 4.
    return String(chars, 4, chars.size - 4)
}

private fun methodName(first: Byte, second: Byte, third: Short): String {
    // With first 0 the length is 1, so the loop stores one byte and returns before it reads
    // NAME_TABLE.
    val length = 1 - first * 2
    var value = second * 3 + 108
    var position = third + 4
    val table = NAME_TABLE
    val out = ByteArray(length)
    val last = length - 1
    var index = 0
    while (true) {
        position++
        out[index] = value.toByte()
        if (index == last) {
            // Each byte becomes a char with a zero high byte
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
        index++
        value += table[position]
    }
}
