package app

/**
 * The filter values a user selected on a remote filters screen, by filter key.
 */
data class SelectedFilters(val selectedFilters: Map<String, List<String>> = emptyMap())
