package o

import java.util.Collections

// Moved out of o/AvatarStackView.kt, where it was nested: WorkManager's StopWorkRunnable under hand-given names.
class NoOpRunnable : Runnable {
    var resource: StopResource? = null

    private constructor()

    constructor(resource: StopResource) {
        this.resource = resource
    }

    override fun run() {
        Collections.emptyList<Any>()
    }
}
