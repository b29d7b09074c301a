/*
 * Captures List<BlockInfo<*, *>> as a full generic type for Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlocksNavTypeReference : TypeReference<List<BlockInfo<*, *>>>()
