/*
 * Captures the generic List<FilterCategory> type for Jackson, which erasure would otherwise lose.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

internal class FilterCategoriesRef : TypeReference<List<FilterCategory>>()
