/*
 * A footer item with a label, an optional image URL and an optional action.
 */
package o

import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import java.util.UUID

data class FooterBlockElement private constructor(
    val label: String,
    val imageUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String
) : ActionItem(id, action) {
    
    /**
     * Each call gets a fresh random UUID string as its id. Since id is part of data-class
     * equality, two items built with equal fields are still unequal.
     */
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) : this(label, imageUrl, action, UUID.randomUUID().toString())

}
