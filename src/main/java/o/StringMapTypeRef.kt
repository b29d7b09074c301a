/*
 * Named Jackson type token for a map of strings to strings; subclassing keeps the generic type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeRef : TypeReference<Map<String, String>>()
