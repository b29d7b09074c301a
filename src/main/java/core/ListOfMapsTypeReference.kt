/*
 * Captures the generic type list of string-keyed maps for Jackson conversions.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference

internal class ListOfMapsTypeReference : TypeReference<List<Map<String, Any?>>>()
