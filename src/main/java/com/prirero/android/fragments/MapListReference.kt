/*
 * Subclassing TypeReference keeps the List<Map<String, Any>> type arguments visible to Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListReference : TypeReference<List<Map<String, Any>>>()
