package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): subscribes the app to the recording of a data type.
 * Every subscription ends in a failed task (see {@link Fitness}).
 */
public class RecordingClient {
    private final GoogleSignInAccount account;

    RecordingClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> subscribe(DataType dataType) {
        return Tasks.forException(Fitness.notGranted(account));
    }
}
