package com.prirero.android.intents;

import android.content.Intent;

/**
 * Dedicated Intent for the case of an activation code in the data field.
 */
public class ActivationIntent extends PrireRoIntent {

    public String activationCode = "";

    public ActivationIntent(Intent intent) {
        super(intent);

        if (uri.getQuery() != null) {
            activationCode = uri.getQuery().toUpperCase();
        }
    }
}
