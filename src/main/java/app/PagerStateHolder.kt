package app

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * The live stream's tab pager state (app.EmptyMemoryCache.Pager): the number of tabs the pager
 * shows, the foundation pager's state over them, and the page shown as a state.
 */
class PagerStateHolder {
    var pageCount by mutableIntStateOf(0)
    val pager: PagerState = PagerState { pageCount }
    val currentPage: State<Int> = derivedStateOf { pager.currentPage }

    companion object {
        /** Turns [holder]'s pager to [page] (the call of app.StartResourceLaunchEffect). */
        fun scrollToPage(holder: PagerStateHolder, page: Int) = holder.pager.requestScrollToPage(page)
    }
}
