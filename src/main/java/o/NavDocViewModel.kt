/*
 * Base view model that restores a typed nav document and a home flag from saved state under the
 * keys "nav_doc" and "is_home".
 */
package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import common.NavDocHolder
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle

open class NavDocViewModel<T : NavDoc>(savedStateHandle: SavedStateHandle) : ViewModel(), NavDocHolder {

    val launched = AtomicBoolean(false)

    override var navDoc: T? = savedStateHandle.get<T>("nav_doc")

    /**
     * Throws NullPointerException when no nav document is present.
     */
    val requireNavDoc: T
        get() = navDoc!!

    /**
     * Defaults to false when saved state has no entry.
     */
    var isHome: Boolean = savedStateHandle.get<Boolean>("is_home") ?: false

    init {
        savedStateHandle.apply {
            NavEvent(this@NavDocViewModel)
        }
    }
}
