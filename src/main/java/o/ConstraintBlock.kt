/*
 * Abstract base that stores an optional ReferencedIdsBuilder lambda, set only through the second
 * constructor.
 */
package o

abstract class ConstraintBlock {

    private var block: (ReferencedIds.ReferencedIdsBuilder.() -> Unit)? = null

    constructor()  {}
    constructor(info: ReferencedIds.ReferencedIdsBuilder.() -> Unit) {
        block = info
    }
}
