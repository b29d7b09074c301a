/*
 * An ActionItem with a label and a loading flag; callers can only use the public constructor,
 * which fixes the flag and generates the id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import java.util.UUID

data class LoadMoreAction private constructor(
    val label: String,
    private val isLoading: Boolean,
    override val action: AppScriptInfo?,
    override val id: String
) : ActionItem(id, action) {
    /**
     * Each call draws a new random UUID, so two actions built from the same label and action have
     * different ids and are not equal.
     */
    constructor(label: String, action: AppScriptInfo?) : this(
        label = label,
        isLoading = false,
        action = action,
        id = UUID.randomUUID().toString()
    )

    override fun toString(): String {
        return StringBuilder().append("LoadMoreAction(label=").append(label).append(", isLoading=")
            .append(isLoading).append(", action=").append(action).append("")
            .append(id).append(')').toString()
    }
}
