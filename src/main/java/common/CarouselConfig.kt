package common

import o.ElementConfig
import o.Margin

/** The configuration of a card's carousel: its margin and the width of each card, as a share of the page. */
data class CarouselConfig(override val margin: Margin, val cardWeight: Double) : ElementConfig(margin)

/** One card of a carousel. */
typealias CarouselItem = o.CardBlock
