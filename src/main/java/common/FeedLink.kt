package common

import com.prirero.android.models.AppScriptInfo

/**
 * Holds a text fragment, its start offset and an optional script action.
 */
data class FeedLink(
    val text: String,
    val start: Int,
    val action: AppScriptInfo?
)
