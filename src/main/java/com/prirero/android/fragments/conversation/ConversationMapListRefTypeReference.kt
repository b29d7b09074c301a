/*
 * Jackson type token keeping the generic List<Map<String, Any>> type at runtime for parsing.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationMapListRefTypeReference : TypeReference<List<Map<String, Any>>>()
