package app

import androidx.compose.ui.graphics.Color
import com.prirero.android.models.AppScriptInfo

/** A supplementary row's element, drawn by ResourceTask's toComposable: its text, its icon's name, and the action a tap runs. */
class FeatureNameHolder(val text: String?, val name: String?, val action: AppScriptInfo)

/** The grey of a supplementary row's text (the feed's secondary grey, as in o.ClearFlagsRunnable's footer actions). */
val SupplementaryTextColor = Color(4286414978L)
