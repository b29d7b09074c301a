/*
 * Keeps the List<BlockInfo> generic type available at runtime to Jackson.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

internal class BlockInfoListTypeReferenceTen : TypeReference<List<BlockInfo<*, *>>>()
