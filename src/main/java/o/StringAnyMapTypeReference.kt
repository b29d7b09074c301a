/*
 * Jackson type token keeping Map<String, Any> generic information at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringAnyMapTypeReference : TypeReference<Map<String, Any>>()
