package com.prirero.android.intents;

import android.content.Intent;

/**
 * Dedicated Intent for the case of a password recovery
 */
public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

    public String passwordResetToken = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            passwordResetToken = uri.getQueryParameter("resetPasswordToken");
        }
    }
}
