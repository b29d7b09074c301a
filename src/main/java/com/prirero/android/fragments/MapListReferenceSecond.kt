/*
 * Gives Jackson the full List<Map<String, Any?>> type, which erasure would otherwise hide.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListReferenceSecond : TypeReference<List<Map<String, Any?>>>()
