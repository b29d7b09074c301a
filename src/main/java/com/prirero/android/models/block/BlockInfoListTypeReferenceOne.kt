/*
 * Jackson type token for reading JSON into BlockInfo lists.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

internal class BlockInfoListTypeReferenceOne : TypeReference<List<BlockInfo<*, *>>>()
