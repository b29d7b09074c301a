package app

import android.net.Uri
import android.util.SparseArray
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class ViewMaps {
    @JvmField
    val viewStates = KeyValueMap<View, ViewState>()

    @JvmField
    val viewsById = SparseArray<View>()

    @JvmField
    val indexedViews = IndexedMap<View>()

    @JvmField
    val viewsByName = KeyValueMap<String, View>()

    companion object {
        @JvmStatic
        @Composable
        fun StreamLessScreen(
            state: StreamLessModel.State,
            scope: RumResourceScope,
            startResourceAction: LayoutState,
            onAction: Function0<Unit>,
            onAction1: Function2<String, Boolean, Unit>,
            onAction2: Function1<String, Unit>,
            onAction3: Function1<String, Unit>,
            onAction4: Function1<Uri, Unit>,
            onAction5: Function1<String, Unit>,
            onAction6: Function1<String, Unit>,
            onAction7: Function1<String, Unit>?,
            onAction8: Function0<Unit>
        ) {
            // Only the options present in the state are listed, in this order
            val options = mutableListOf<StreamOption>()
            // When every field is null the list stays empty and the title falls back to an empty
            // string.
            state.primary?.let { options.add(StreamOption.Primary(it)) }
            state.session?.let { options.add(StreamOption.Session(it)) }
            state.resource?.let { options.add(StreamOption.Resource(it)) }
            state.secondary?.let { options.add(StreamOption.Secondary(it)) }
            state.extra?.let { options.add(StreamOption.Extra(it)) }
            val playbackState: ContentState = rememberContentState()
            val localRadioProvider: LabelResolver = LocalLabelResolver.current
            // The title is only shown when there is exactly one option
            val bestMediaId: String = if (options.size == 1) localRadioProvider.resolve(options.first().label) else ""
            val modifier = Modifier.screenSize()
            // onAction reaches only the top bar as its onBack handler; the numbered callbacks all
            // go to the content.
            ScreenLayout(modifier, startResourceAction, { TopBar(bestMediaId, onBack = onAction) }) {
                // The Box reuses the same screen-size modifier given to ScreenLayout.
                Box(modifier) {
                    // session and resource arrive both as their own arguments and, when non-null,
                    // inside options.
                    StreamLessContent(
                        state.isLoading,
                        Modifier.contentSize(),
                        state.session,
                        state.resource,
                        null,
                        false,
                        scope,
                        playbackState,
                        onAction1,
                        onAction2,
                        onAction3,
                        onAction4,
                        onAction5,
                        onAction6,
                        onAction7,
                        onAction8,
                        options,
                        true,
                        state.isExpanded
                    )
                }
            }
        }
    }
}
