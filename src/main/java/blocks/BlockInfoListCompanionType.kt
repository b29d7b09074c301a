package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/** Jackson type of a block list. */
internal class BlockInfoListCompanionType : TypeReference<List<BlockInfo<*, *>>>()
