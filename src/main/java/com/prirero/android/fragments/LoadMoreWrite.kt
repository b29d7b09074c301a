/*
 * Jackson type token that captures List<BlockInfo<*, *>> for generic deserialization.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

private class LoadMoreWrite : TypeReference<List<BlockInfo<*, *>>>()
