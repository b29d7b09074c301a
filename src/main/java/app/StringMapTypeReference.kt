package app

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type reference for deserializing a map of strings to objects.
 */
class StringMapTypeReference : TypeReference<Map<String, Any>>()
