/*
 * Jackson type token for a list of maps from strings to values.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class OnCreateViewWriteType : TypeReference<List<Map<String, Any?>>>()
