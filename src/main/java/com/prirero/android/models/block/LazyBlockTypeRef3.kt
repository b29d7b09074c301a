package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

/** Type reference for Jackson deserialization. */
class LazyBlockTypeRef3 : TypeReference<Any>()
