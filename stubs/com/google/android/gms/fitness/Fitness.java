package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): the entry to its clients.
 * Fit is a device service that is not rebuilt here: its history client answers from the data it holds
 * (see {@link HistoryClient}).
 */
public final class Fitness {
    private Fitness() {}

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }
}
