/*
 * Named Jackson type token for a list of string-keyed maps, keeping that generic type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapListTypeRef : TypeReference<List<Map<String?, Any?>?>?>() {
}
