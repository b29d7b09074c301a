/*
 * Zero-argument task that clears a Boolean state flag, then passes the menu's id and the chosen
 * entry's action to a callback.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import ui.ContextualMenu

internal class UserActionTask(
    private val callback: Function2<String, AppScriptInfo?, Unit>,
    private val changed: ContextualMenu,
    private val entry: ContextualMenu.Action,
    private val flag: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before the callback runs, so the callback already sees it as false.
        flag.value = false
        callback.invoke(changed.id, entry.action)
    }
}
