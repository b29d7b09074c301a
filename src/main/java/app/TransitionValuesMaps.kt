package app

import android.util.SparseArray
import android.view.View

/**
 * The view maps that R8 had merged into app.ViewMaps with the stream-less live-stream screen: a copy of
 * androidx.transition's TransitionValuesMaps (values by view, views by id, by item id and by transition name).
 */
class ViewMaps {
    @JvmField
    val viewStates = KeyValueMap<View, ViewState>()

    @JvmField
    val viewsById = SparseArray<View>()

    @JvmField
    val indexedViews = IndexedMap<View>()

    @JvmField
    val viewsByName = KeyValueMap<String, View>()
}
