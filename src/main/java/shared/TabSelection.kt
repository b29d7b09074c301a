package shared

/** The bottom-bar tab to show again once the app has reconnected. */
sealed class TabSelection {
    /** The first tab. */
    object Home : TabSelection()

    /** The tab with this title. */
    data class ByTitle(val title: String) : TabSelection()
}
