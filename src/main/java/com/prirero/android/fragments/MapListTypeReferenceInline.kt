/*
 * A named TypeReference subclass, so the map element type survives erasure for Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReferenceInline : TypeReference<List<Map<String, Any?>>>()
