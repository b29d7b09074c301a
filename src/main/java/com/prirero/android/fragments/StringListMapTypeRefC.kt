/*
 * Extending TypeReference preserves the generic List<Map<String, Any?>> type for Jackson decoding
 * at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class StringListMapTypeRefC : TypeReference<List<Map<String, Any?>>>()
