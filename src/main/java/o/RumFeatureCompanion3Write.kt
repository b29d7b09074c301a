package o

import com.fasterxml.jackson.core.type.TypeReference

/** Jackson type token for a list of string-keyed maps. */
class WriteMapListTypeReference : TypeReference<List<Map<String, Any>>>()
