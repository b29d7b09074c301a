/*
 * Keeps two maps as a two-way lookup between anchors and directions; remove drops one pairing from
 * both.
 */
package app

class AnchorDirectionMap {

    val directionByAnchor: MutableMap<Anchor, Direction> = mutableMapOf()
    val anchorByDirection: MutableMap<Direction, Anchor> = mutableMapOf()

    fun remove(anchor: Anchor) {
        val dp = directionByAnchor[anchor]
        dp?.let {
            anchorByDirection.remove(it)
        }
        directionByAnchor.remove(anchor)
    }
}
