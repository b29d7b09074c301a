package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): subscribes the app to the recording of a data type.
 * The stand-in records nothing by itself (its history holds what callers insert), so a subscription just succeeds.
 */
public class RecordingClient {
    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        return Tasks.forResult(null);
    }
}
