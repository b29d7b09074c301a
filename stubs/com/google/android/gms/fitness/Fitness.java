package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): the entry to its clients.
 * Fit is a Google sign-in service that is not rebuilt here: its clients answer every request with
 * a failed task, as the service does for an account that has not granted Fit access.
 */
public final class Fitness {
    private Fitness() {}

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(account);
    }

    static Exception notGranted(GoogleSignInAccount account) {
        return new Exception("Google Fit is not available to " + account.getEmail() + " in this build");
    }
}
