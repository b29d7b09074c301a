/*
 * Gives Jackson Any as its target, so conversions yield generic maps, lists or scalars.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ErrorTypeReference : TypeReference<Any>()
