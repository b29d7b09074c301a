package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/** Jackson type of a single block. */
internal class BlockInfoCompanionType : TypeReference<BlockInfo<*, *>>()
