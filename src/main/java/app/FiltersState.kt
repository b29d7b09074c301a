package app

/**
 * What the remote filters screen shows: the filter groups with their values, the values selected
 * in each group, whether the groups are still loading, and whether to expand them all.
 */
data class FiltersState(
    val loading: Boolean = false,
    val filters: Map<String, List<String>> = emptyMap(),
    val selected: Map<String, List<String>> = emptyMap(),
    val expand: Boolean = false,
)
