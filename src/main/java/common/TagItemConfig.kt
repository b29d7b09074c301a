/*
 * Holds one tag item's settings; id defaults to a new random UUID string, other fields to null or
 * unselected.
 */
package common

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

import java.util.UUID

data class TagItemConfig(
    val id: String = UUID.randomUUID().toString(),
    val tagLabel: String? = null,
    val color: String? = null,
    val selected: Boolean = false,
    val action: AppScriptInfo? = null,
    val textColor: JsonNode? = null
)
