/*
 * Captures Map<String, Any> as a runtime type token, as MapTypeReference does.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference2 : TypeReference<Map<String, Any>>()
