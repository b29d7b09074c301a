/*
 * Subclassing TypeReference keeps the List<Map<String, Any?>> type argument readable by Jackson at
 * runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class StringListMapTypeRefA : TypeReference<List<Map<String, Any?>>>()
