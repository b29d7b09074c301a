/*
 * Captures the full generic list type so Jackson parses into BlockInfo lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlocksListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
