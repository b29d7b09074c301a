/*
 * Carries the same List of BlockInfo type; it is used when decoding observed cache updates.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockInfoTypeRef : TypeReference<List<BlockInfo<*, *>>>()
