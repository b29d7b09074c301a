package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Wrapper class allowing us to use jackson deserializers with generic InlineBlockInfo lists.
 */
class InlineBlockInfoListType : TypeReference<List<InlineBlockInfo>>()
