/*
 * Describes a menu as a list of optionally labelled actions, each optionally carrying an
 * AppScriptInfo, plus an icon URL and dismiss label; the id defaults to a fresh random UUID passed
 * to ActionItem.
 */
package ui

import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import java.util.UUID

data class ContextualMenu(val actions: List<Action> = emptyList(),
                          val iconUrl: String? = null,
                          val dismissLabel: String = "",
                          override val id: String = UUID.randomUUID().toString()) : ActionItem(id) {

    data class Action(val label: String? = null,
                      val action: AppScriptInfo? = null)

    override fun toString(): String =
        "ContextualMenu(actions=" + actions + ", iconUrl=" + iconUrl + ", dismissLabel=" + dismissLabel + "" + id + ")"

}
