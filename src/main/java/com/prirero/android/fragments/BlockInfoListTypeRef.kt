/*
 * Jackson type token for deserializing JSON into a List of BlockInfo values.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
