package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token for a list of JSON objects.
 */
class LoadDefault8TypeRef : TypeReference<List<Map<String, Any?>>>()
