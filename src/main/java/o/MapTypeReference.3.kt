/*
 * Subclassing TypeReference keeps the Map<String, Any> type argument available to Jackson at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>()
