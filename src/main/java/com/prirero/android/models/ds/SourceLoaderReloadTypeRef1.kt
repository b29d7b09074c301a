/*
 * Named TypeReference subclass whose captured type argument for Jackson is Any.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

private class SourceLoaderReloadTypeRef1 : TypeReference<Any>()
