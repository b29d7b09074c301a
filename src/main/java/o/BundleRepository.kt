package o

/** The app's bundles, loaded through [provider]. */
class BundleRepository(private val provider: NoOpUserInfoProvider)
