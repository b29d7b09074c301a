package util

/**
 * The URI scheme of the app's deep links (prirero://act?..., prirero://invite?...), the one the
 * manifest's intent filter declares.
 */
class DeepLinkConfig private constructor(val scheme: String) {

    companion object {
        @JvmField
        val instance = DeepLinkConfig("prirero")
    }
}
