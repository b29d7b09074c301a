package common

import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.EnumNavDoc

/** The activity's side-menu (SpotMan) model: holds the menu document, read ahead while the event syncs. */
class SpotManViewModel : ViewModel() {
    var menuDoc: EnumNavDoc? = null
        private set

    companion object {
        /** Keeps [navDoc] as the menu's document, so the menu needs no second parse when it opens. */
        @JvmStatic
        fun preloadMenu(viewModel: SpotManViewModel, navDoc: EnumNavDoc) {
            viewModel.menuDoc = navDoc
            SpotManMenuState.markLoaded()
        }
    }
}

/** Whether the side menu's document has been read in this run of the app. */
object SpotManMenuState {
    @Volatile
    private var loaded = false

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    internal fun markLoaded() {
        loaded = true
    }
}
