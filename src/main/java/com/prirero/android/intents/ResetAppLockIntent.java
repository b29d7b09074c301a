package com.prirero.android.intents;

import android.content.Intent;

/**
 * Dedicated Intent for the case of an reset lock in the data field.
 */
public class ResetAppLockIntent extends PrireRoIntent {

    public String token = "";

    public ResetAppLockIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            token = uri.getQueryParameter("token");
        }
    }
}
