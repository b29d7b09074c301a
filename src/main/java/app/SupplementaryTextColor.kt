package app

import androidx.compose.ui.graphics.Color

/** The grey of a supplementary row's text (the feed's secondary grey, as in o.ClearFlagsRunnable's footer actions). */
val SupplementaryTextColor = Color(4286414978L)
