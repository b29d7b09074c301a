/*
 * Subclassing TypeReference lets Jackson read the captured type argument, here Any.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

private class SourceLoaderReloadTypeRef10 : TypeReference<Any>()
