/*
 * Supplies Jackson the full generic List<BlockInfo> element type.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

internal class BlockInfoListTypeReferenceEleven : TypeReference<List<BlockInfo<*, *>>>()
