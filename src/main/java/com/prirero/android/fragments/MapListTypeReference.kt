/*
 * Keeps the erased type List<Map<String, Any?>> available to Jackson at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference: TypeReference<List<Map<String, Any?>>>()
