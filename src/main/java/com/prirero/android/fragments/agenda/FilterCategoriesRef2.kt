/*
 * Public counterpart of FilterCategoriesRef that captures List<FilterCategory> for Jackson.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterCategoriesRef2 : TypeReference<List<FilterCategory>>()
