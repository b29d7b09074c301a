/*
 * Jackson type token that keeps Map of String to nullable value generics for conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any?>>()
