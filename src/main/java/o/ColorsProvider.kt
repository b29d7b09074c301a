/*
 * Supplies the live-stream colour default: the shared INSTANCE's invoke returns
 * LiveStreamScreen.defaultColors().
 */
package o

import kotlin.jvm.internal.Lambda

class ColorsProvider private constructor() : Lambda<LiveStreamColors>(0), () -> LiveStreamColors {
    override fun invoke(): LiveStreamColors {
        return LiveStreamScreen.defaultColors()
    }

    companion object {
        @JvmField
        val INSTANCE: ColorsProvider = ColorsProvider()
    }
}
