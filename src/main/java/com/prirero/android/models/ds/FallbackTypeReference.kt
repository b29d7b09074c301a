/*
 * Concrete Jackson TypeReference subclass over T, so it can be created directly.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class FallbackTypeReference<T> : TypeReference<T>()
