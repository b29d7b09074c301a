/*
 * Captures the generic type List<Map<String, Any?>> so Jackson can deserialize to it at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonListInlinedTypeReference : TypeReference<List<Map<String, Any?>>>()
