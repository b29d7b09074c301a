/*
 * Jackson type token that keeps List of String-keyed maps generics for conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeReference : TypeReference<List<Map<String, Any?>>>()
