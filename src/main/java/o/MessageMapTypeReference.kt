/*
 * Jackson type token for reading a socket frame as a map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MessageMapTypeReference : TypeReference<Map<String, Any>>()
