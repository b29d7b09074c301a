/*
 * Jackson type token for a list of maps whose values may be null.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class DelayedMapListTypeReference : TypeReference<List<Map<String, Any?>>>()
