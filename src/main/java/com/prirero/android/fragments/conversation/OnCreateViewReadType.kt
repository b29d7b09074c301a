/*
 * Jackson type token describing a list of string-keyed maps.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class OnCreateViewReadType : TypeReference<List<Map<String, Any?>>>()
