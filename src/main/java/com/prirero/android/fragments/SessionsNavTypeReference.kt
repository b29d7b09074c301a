/*
 * Jackson type token for a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class SessionsNavTypeReference: TypeReference<List<Map<String, Any>>>()
