/*
 * Jackson type token that reads a JSON object into a string-to-string map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeReference : TypeReference<Map<String, String>>()
