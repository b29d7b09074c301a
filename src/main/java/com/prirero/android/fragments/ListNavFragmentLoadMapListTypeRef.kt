/*
 * Jackson type reference for reading JSON as a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

private class ListNavFragmentLoadMapListTypeRef : TypeReference<List<Map<String, Any>>>()
