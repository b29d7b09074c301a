/*
 * Jackson type token whose subclassing preserves List<Map<String, Any?>> at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ReadMapListTypeReference: TypeReference<List<Map<String, Any?>>>()
