package o

import core.EventRepository as NoOpUserInfoProvider

/** The app's bundles, loaded through [provider]. */
class BundleRepository(private val provider: NoOpUserInfoProvider)
