/*
 * Reads the invitationToken and email query parameters from the link URI that PrireRoIntent
 * parsed; a field stays an empty string when its parameter is absent.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent {

    public String invitationToken = "";
    public String email = "";

    public InvitationIntent(Intent intent) {
        super(intent);

        // The null check keeps the empty-string default, since getQueryParameter returns null for
        // a missing key.
        if (uri.getQueryParameter("invitationToken") != null) {
            invitationToken = uri.getQueryParameter("invitationToken");
        }
        if (uri.getQueryParameter("email") != null) {
            email = uri.getQueryParameter("email");
        }
    }

}
