/*
 * Subclass of Jackson's TypeReference that records List<Map<String, Any?>> for decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class WriteMapListTypeReference: TypeReference<List<Map<String, Any?>>>()
