package o

import common.DiagnosticsRow

/** A titled card of the diagnostics screen and its rows. */
data class DiagnosticsSection(val title: String, val items: List<DiagnosticsRow>)
