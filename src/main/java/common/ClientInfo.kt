package common

/**
 * The addresses of the password services on the data server. The sources do not give their paths;
 * these are the ones this build calls.
 */
object ClientInfo {
    @JvmStatic
    fun passwordCheckToken(): String = ServerConfig.getBaseUrl() + "account/password/check"

    @JvmStatic
    fun passwordChangeToken(): String = ServerConfig.getBaseUrl() + "account/password/change"

    @JvmStatic
    fun passwordResetToken(): String = ServerConfig.getBaseUrl() + "account/password/reset"
}
