/*
 * Carries the full List of BlockInfo type so Jackson can deserialize block lists.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
