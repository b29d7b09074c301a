package o

/**
 * The configuration of a card element; every kind has its own subclass, and all carry the
 * element's margin.
 */
abstract class ElementConfig(open val margin: Margin = Margin())
