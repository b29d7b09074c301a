package com.prirero.android.models.block.common

import com.prirero.android.models.block.BlockContent

/**
 * Content of a list header block: a subtitle under the title.
 */
class ListHeaderContent : BlockContent() {
    val subtitle: String? = null
}
