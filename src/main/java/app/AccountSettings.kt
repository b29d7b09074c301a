package app

import o.MainApplication
import o.ServiceLocator

/**
 * The settings that stored accounts are kept under. [accountId] is the brand an account belongs
 * to: the brand the user entered on the activation pages ([ActivationSettings]), else the app's
 * own branding, as the activation pages choose it.
 */
class AccountSettings private constructor() {

    fun accountId(): String {
        val settings = ServiceLocator.activationSettings()
        return if (settings.isBrandOverridden()) {
            settings.brandOverride()
        } else {
            MainApplication.getInstance().branding
        }
    }

    companion object {
        private val INSTANCE = AccountSettings()

        @JvmStatic
        fun getInstance(): AccountSettings = INSTANCE
    }
}
