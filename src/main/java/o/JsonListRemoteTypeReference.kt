/*
 * Jackson type token for a nullable list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonListRemoteTypeReference : TypeReference<List<Map<String, Any?>>?>()
