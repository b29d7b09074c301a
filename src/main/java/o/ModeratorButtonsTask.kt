package o

import java.util.Collections

/**
 * owner is stored but not read by run(). R8 had merged this runnable into o.ModeratorButtons, whose
 * companion is the feed's moderator row; out of the build.
 */
class ModeratorButtonsTask(
    @JvmField val owner: TaskOwner
) : Runnable {

    override fun run() {
        // The returned list is not used.
        Collections.emptyList<Any>()
    }
}
