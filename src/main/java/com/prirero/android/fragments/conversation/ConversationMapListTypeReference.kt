/*
 * Jackson type token describing a JSON array of objects as List<Map<String, Any>>.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationMapListTypeReference : TypeReference<List<Map<String, Any>>>()
