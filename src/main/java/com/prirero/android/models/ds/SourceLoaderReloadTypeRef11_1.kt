/*
 * Another TypeReference subclass; Jackson deserializes through it into Any.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

private class SourceLoaderReloadTypeRef11 : TypeReference<Any>()
