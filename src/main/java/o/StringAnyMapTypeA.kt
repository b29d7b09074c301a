package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * For Creating <String, Any?> map by reading JSON string with Jackson
 **/
class StringAnyMapTypeA: TypeReference<Map<String, Any?>>()
