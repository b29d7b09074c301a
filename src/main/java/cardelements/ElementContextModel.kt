package cardelements

import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import o.ConfiguredElement
import o.ElementConfig

// The card element contexts that CardElementContexts.kt builds, under the names of the built card
// element model (o.ConfiguredElement and its configs); the kinds no other file holds are written
// from its calls.

typealias ElementContext = ConfiguredElement
typealias ElementData = ElementConfig
typealias PlainElementData = ElementConfig
typealias TextElementContext = o.TextElement
typealias TextElementData = feed.TextConfig
typealias ImageElementContext = o.ImageElement
typealias ImageElementData = o.ImageConfig
internal typealias MediaTextElementData = o.MediaTextConfig
typealias DividerElementContext = o.DividerElement
typealias DividerElementData = ui.DividerConfig
typealias CarouselElementContext = common.CarouselElement
typealias CarouselElementData = common.CarouselConfig
typealias ElementMargins = o.Margin

/** An element drawn from its kind alone (video, tag, unknown), with no data of its own. */
class PlainElementContext(id: String, action: AppScriptInfo?, val data: PlainElementData) : ConfiguredElement(id, action, data)

class MediaTextElementContext internal constructor(id: String, action: AppScriptInfo?, internal val data: MediaTextElementData) : ConfiguredElement(id, action, data)

/** The card's row of action buttons. */
class ActionsElementContext(id: String, action: AppScriptInfo?) : ConfiguredElement(id, action)

/** The data of an element whose kind carries none; a divider's context takes it too. */
object EmptyElementData : ui.DividerConfig()

/** A card of a carousel, mapped as the feed maps a card block. */
fun CardBlockInfo.toBlockData(includeData: Boolean): common.CarouselItem = blocks.BlockElementMapper.toCardElement(this, includeData)
