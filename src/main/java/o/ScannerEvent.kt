package o

/**
 * What the scanner screen reports to [ScannerViewModel.onEvent].
 */
sealed class ScannerEvent

/** A code was read; [data] is its raw value. */
data class ScanEvent(val data: String) : ScannerEvent()

/** The result sheet was dismissed. */
object DismissEvent : ScannerEvent()

/** The result sheet was collapsed. */
object CollapseEvent : ScannerEvent()

/** The result sheet was expanded. */
object ExpandEvent : ScannerEvent()

/** The screen at [index] of the state's screens was selected. */
data class SelectScreenEvent(val index: Int) : ScannerEvent()
