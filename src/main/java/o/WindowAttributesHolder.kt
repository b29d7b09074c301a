package o

/**
 * Stateless singleton.
 */
object WindowAttributesHolder
