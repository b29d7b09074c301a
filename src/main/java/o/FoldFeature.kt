/*
 * Describes a screen feature that reports whether the device is folded and its orientation, with
 * orientation and fold state modelled as fixed sets of named constants. It also holds a runnable
 * that dispatches a direction and a small mutable location holder.
 */
package o

interface FoldFeature : ScreenFeature {

    fun isDeviceFolded(): Boolean
    fun orientation(): Orientation

    /**
     * The private constructor means VERTICAL and HORIZONTAL are the only instances, and toString
     * returns their name.
     */
    class Orientation private constructor(
        private val description: String
    ) {
        companion object {

            @JvmField
            val VERTICAL = Orientation("VERTICAL")

            @JvmField
            val HORIZONTAL = Orientation("HORIZONTAL")
        }

        override fun toString(): String {
            return description
        }
        /**
         * Runnable that passes its direction to Direction.dispatch, so it can be posted to a
         * handler or executor.
         */
        class OrientationTask private constructor() : Runnable {

            /**
             * Always set by the public constructor, which first delegates to the private
             * no-argument one.
             */
            lateinit var direction: Direction

            constructor(direction: Direction) : this() {
                this.direction = direction
            }

            override fun run() {
                Direction.dispatch(direction)
            }
        }
    }
    class FoldState private constructor(private val description: String) {
        /**
         * Mutable integer location whose value starts at 0 and is then overwritten by the public
         * constructor.
         */
        class Position private constructor(){

            @JvmField
            var value:Int = 0

            constructor(loc: Int) : this() {
                value = loc
            }
        }

        override fun toString(): String {
            return description
        }

        companion object {

            @JvmField
            val FLAT = FoldState("FLAT")

            @JvmField
            val HALF_OPENED = FoldState("HALF_OPENED")
        }
    }
}
