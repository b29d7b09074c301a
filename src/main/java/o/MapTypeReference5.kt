/*
 * Captures Map<String, Any?> as a full generic type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference5 : TypeReference<Map<String, Any?>>()
