/*
 * Captures the generic type Map<String, Any?> so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference6 : TypeReference<Map<String, Any?>>()
