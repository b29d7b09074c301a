/*
 * Jackson type token for reading JSON into a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class PageRowsTypeRefC : TypeReference<List<Map<String, Any>>>()
