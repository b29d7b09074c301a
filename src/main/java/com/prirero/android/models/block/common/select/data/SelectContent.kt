package com.prirero.android.models.block.common.select.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent

/**
 * Content of a select block: the text shown until an item is picked, and the titled list of
 * items the bottom sheet offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SelectContent : BlockContent() {
    var placeHolder: String = ""
    var listTitle: String = ""
    var items: List<SelectableContent> = emptyList()
}
