/*
 * A TypeReference subclass so Jackson sees the full List<Map<String, Any?>> type at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class StringListMapTypeRefB : TypeReference<List<Map<String, Any?>>>()
