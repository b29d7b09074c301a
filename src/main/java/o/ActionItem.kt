package o

import com.prirero.android.models.AppScriptInfo

/**
 * An item that carries an app-script action, identified by id.
 */
abstract class ActionItem(open val id: String, action: AppScriptInfo?) {
    abstract fun getInfo(): AppScriptInfo?
}
