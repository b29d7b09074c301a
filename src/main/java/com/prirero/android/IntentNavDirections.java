/*
 * Exposes an Intent as NavDirections, reading the action id and argument bundle from two fixed
 * extras on every call instead of copying them at construction.
 */
package com.prirero.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavDirections;

final class IntentNavDirections implements NavDirections {

    private Intent intent;

    IntentNavDirections(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final int getActionId() {
        // Falls back to -1 when the intent has no id extra.
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1);
    }

    @Override
    public final Bundle getArguments() {
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE");
    }
}
