/*
 * An action item holding optional supplementary text and an icon URL. The public constructor
 * assigns a random UUID id, so two items built from equal values still differ under data-class
 * equality.
 */
package app

import com.prirero.android.models.AppScriptInfo
import o.ActionItem
import java.util.UUID

data class Supplementary private constructor(
    val supplementaryText: String?,
    val supplementaryIconUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String,
) : ActionItem(id, action) {
    constructor(
        supplementaryText: String?,
        supplementaryIconUrl: String?,
        action: AppScriptInfo?,
    ) : this(supplementaryText, supplementaryIconUrl, action = action, id = UUID.randomUUID().toString())
}
