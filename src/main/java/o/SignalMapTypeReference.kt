/*
 * Jackson type token for converting a frame's signal entry into a map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class SignalMapTypeReference : TypeReference<Map<String, Any>>()
