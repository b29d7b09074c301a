package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.EventRepository

/** Parses this JSON into a block list with the repository's shared mapper. */
internal fun String.readBlockList(reference: TypeReference<List<BlockInfo<*, *>>>):
        List<BlockInfo<*, *>> = EventRepository.mapper().readValue(this, reference)
