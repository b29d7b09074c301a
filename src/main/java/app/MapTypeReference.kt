/*
 * Captures Map<String, Any> as a type for Jackson deserialization.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

internal class MapTypeReference : TypeReference<Map<String, Any>>()
