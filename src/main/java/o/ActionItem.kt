package o

import com.prirero.android.models.AppScriptInfo

/**
 * An item that carries an app-script action, identified by id.
 */
abstract class ActionItem(open val id: String, open val action: AppScriptInfo? = null) {
    open fun getInfo(): AppScriptInfo? = action

    /** True when this item has the given id; an item that holds others looks inside them too. */
    open fun containsNode(nodeId: String): Boolean = id == nodeId

    /** Null when this is the item removed, so its holder drops it; else this item. */
    open fun removeNode(nodeId: String): ActionItem? = if (id == nodeId) null else this

    /** This item unchanged; an item that takes updates returns a changed copy. */
    open fun updateNode(input: Any, nodeId: String): ActionItem = this
}
