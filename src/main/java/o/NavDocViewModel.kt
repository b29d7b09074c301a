package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.ViewModel

/**
 * Arguments are read once at construction; later changes to the saved state do not update navDoc
 * or isHome.
 */
open class NavDocViewModel<T : NavDoc>(savedStateHandle: StateHandle) : ViewModel() {

    val launched = AtomicBoolean(false)

    var navDoc: T? = (savedStateHandle.arguments["nav_doc"] as T?)

    /**
     * Throws NullPointerException when no nav_doc argument was given and navDoc was never set.
     */
    val requireNavDoc: T
        get() = navDoc!!

    var isHome: Boolean = savedStateHandle.arguments["is_home"] as Boolean? ?: false

    init {
        savedStateHandle.apply {
            NavEvent(this@NavDocViewModel)
        }
    }
}
