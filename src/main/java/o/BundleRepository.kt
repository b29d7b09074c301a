package o

import core.EventRepository

/** The app's bundles, loaded through [provider]. */
class BundleRepository(private val provider: EventRepository)
