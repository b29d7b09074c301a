/*
 * Jackson type token that keeps the generic type List<Map<String, Any?>> available at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListReadType : TypeReference<List<Map<String, Any?>>>()
