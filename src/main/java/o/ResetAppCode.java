package o;

/**
 * The app lock's pending reset, as kept under "resetAppCode" in the app lock's preferences: the
 * account the reset was asked for and the code sent to its e-mail, stored as "accountId;code".
 */
public final class ResetAppCode {
    public final String accountId;
    public final String code;

    public ResetAppCode(String value) {
        int separator = value.indexOf(';');
        this.accountId = separator < 0 ? "" : value.substring(0, separator);
        this.code = value.substring(separator + 1);
    }
}
