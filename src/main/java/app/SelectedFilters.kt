package app

/**
 * Filter values by filter key: those a user selected on a remote filters screen, or the options
 * the server offers for them.
 */
data class SelectedFilters(val selectedFilters: Map<String, List<String>> = emptyMap())
