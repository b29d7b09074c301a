package api

import common.ServerConfig

/**
 * The addresses of the account services on the data server. The sources do not give their paths;
 * these are the ones this build calls.
 */
object DeviceTypeKeys {
    @JvmStatic
    fun signUpType(): String = ServerConfig.getBaseUrl() + "account/sign-up"

    @JvmStatic
    fun signInType(): String = ServerConfig.getBaseUrl() + "account/sign-in"

    @JvmStatic
    fun checkExistsType(): String = ServerConfig.getBaseUrl() + "account/exists"

    @JvmStatic
    fun validateTokenType(): String = ServerConfig.getBaseUrl() + "account/token/validate"

    @JvmStatic
    fun revokeTokenType(): String = ServerConfig.getBaseUrl() + "account/token/revoke"
}
