package feed

import com.prirero.android.models.AppScriptInfo

/**
 * A link in a feed entry's text: the linked label, where it starts in the text and the action a
 * tap on it runs.
 */
data class Link(val label: String, val startIndex: Int, val action: AppScriptInfo?)
