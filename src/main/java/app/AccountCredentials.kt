/*
 * Holds a non-null token and user account. It throws at construction if either is null, and joins
 * both with a semicolon in toString.
 */
package app

class AccountCredentials(token: String?, userAccount: String?) {
    private var token: String
    private var userAccount: String

    init {
        if (token == null) {
            throw RuntimeException("Token is NUll!")
        }
        if (userAccount == null) {
            throw RuntimeException("UserAccount is NULL!")
        }
        this.token = token
        this.userAccount = userAccount
    }

    /**
     * Example: token "t1" and account "u2" give "t1;u2".
     */
    override fun toString(): String {
        return StringBuilder().append(token).append(';').append(userAccount).toString()
    }
}
