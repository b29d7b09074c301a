package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Parses every JSON string of the flow into a block list. */
internal fun Flow<String>.readBlockLists(reference: TypeReference<List<BlockInfo<*, *>>>):
        Flow<List<BlockInfo<*, *>>> = map { it.readBlockList(reference) }
