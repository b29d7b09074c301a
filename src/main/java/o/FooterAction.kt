package o

import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import java.util.UUID

/** A footerAction is a data item with a label, an optional image URL,
 *  an action and an id.
 *
 *  [updateNode] reads new values from a map such as:
 *     {
 *       "label": "Based onTap",
 *       "icon_url": "..."
 *     }
 *
 **/
data class FooterAction private constructor(
    val label : String,
    val imageUrl : String?,

    override val action : AppScriptInfo?,

    override val id : String

) : ActionItem(id, action) {

    /**
     * Each call draws a fresh random id, so two otherwise identical actions are never equal.
     */
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?)
            : this(label, imageUrl, action, UUID.randomUUID().toString())

    /**
     * Non-map input returns this unchanged. Missing or non-string keys keep the current values,
     * and action and id are always carried over.
     */
    override fun updateNode(newAction: Any, id: String): ActionItem {
        if(newAction !is Map<*, *>) return this // bail out 'immutable' if the new props are not in Map format

        @Suppress("UNCHECKED_CAST")
        val map = newAction as Map<String, Any?>

        return FooterAction(
            label = (map["label"] as? String) ?: label,
            imageUrl = (map["icon_url"] as? String) ?: imageUrl,
            action = action,
            id = this.id
        )
    }
}
