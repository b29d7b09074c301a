/*
 * Declares how a composer obtains a packed position and an alignment; the companion's static
 * helpers both decide by the first float unpacked from the position.
 */
package core

interface AnchorProvider {
    fun position(composer: ComposerScope): Long

    fun alignment(composer: ComposerScope): LayoutAlignment

    companion object Defaults {
        // Falls back to the default position when the first packed value lies below one half
        @JvmStatic
        fun normalize(position: Long, allowBelowHalf: Boolean): Long {
            val ratio = SharedFunctions.unpackFirstFloat(position)
            if (!allowBelowHalf && ratio < 0.5) {
                return PackedPosition.defaultValue()
            }
            return position
        }

        @JvmStatic
        fun alignmentFor(position: Long, useRatio: Boolean): LayoutAlignment {
            // With useRatio, a first value of 0.7 picks upper while exactly 0.5 picks lower.
            return if (useRatio) {
                if (SharedFunctions.unpackFirstFloat(position) > 0.5) AlignmentChoices.upper() else AlignmentChoices.lower()
            } else {
                AlignmentChoices.standard()
            }
        }
    }
}
