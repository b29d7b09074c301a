/*
 * Records progress for a running work item. updateProgress returns a SettableResult at once and
 * does the database work on the TaskScheduler. The task looks up the work spec by the UUID's
 * string form and stores a WorkProgressRecord only when the spec's state is RUNNING. It then
 * completes the result with null, or with whatever was thrown.
 * workDatabase.RemoteActionCompatParcelizer() is called before the try block, and the transaction
 * is ended after it on the normal path and on the rethrow path.
 */
package o;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class ProgressUpdaterImpl implements ProgressReporter {
    static final String TAG = WorkLogger.tag("WorkProgressUpdater");
    final WorkDatabase workDatabase;
    final TaskScheduler taskExecutor;

    public ProgressUpdaterImpl(WorkDatabase workDatabase, TaskScheduler taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final PendingResult<Void> updateProgress(Context context, final UUID uuid, final WorkData progress) {
        // The result is returned before the task has run, so callers see completion or failure
        // only through it.
        final SettableResult create = SettableResult.create();
        this.taskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                String workSpecId = uuid.toString();
                WorkLogger.get();
                String tag = ProgressUpdaterImpl.TAG;
                ProgressUpdaterImpl.this.workDatabase.RemoteActionCompatParcelizer();
                try {
                    WorkSpecRecord workSpec = ProgressUpdaterImpl.this.workDatabase.MediaSessionCompat$Token().getWorkSpec(workSpecId);
                    // A missing spec does not escape the task: the exception is caught below and
                    // passed to setException, so the returned result fails with it.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    } else if (workSpec.state == WorkInfo.State.RUNNING) {
                        WorkProgressRecord progressRecord = new WorkProgressRecord(workSpecId, progress);
                        ProgressUpdaterImpl.this.workDatabase.ParcelableVolumeInfo().insert(progressRecord);
                    } else {
                        // For any state other than RUNNING the progress is dropped and the result
                        // still completes with null.
                        WorkLogger.get();
                        String tag2 = ProgressUpdaterImpl.TAG;
                    }
                    create.set(null);
                    ProgressUpdaterImpl.this.workDatabase.MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer().MediaBrowserCompat$ItemReceiver();
                } catch (Throwable th) {
                    Throwable th2 = th;
                    // This inner try covers only setException. If that throws, the transaction is
                    // ended here before rethrowing, because the code after the catch would not
                    // run.
                    try {
                        WorkLogger.get();
                        String tag3 = ProgressUpdaterImpl.TAG;
                        create.setException(th2);
                    } catch (Throwable th3) {
                        // End the transaction before rethrowing
                        RoomDatabase database = ProgressUpdaterImpl.this.workDatabase;
                        AutoCloseHelper closer = database.RemoteActionCompatParcelizer_4;
                        if (closer == null) {
                            database.write();
                        } else {
                            closer.execute(new EndTransactionCall(database));
                        }
                        throw th3;
                    }
                }
                // End the transaction
                RoomDatabase database = ProgressUpdaterImpl.this.workDatabase;
                AutoCloseHelper closer = database.RemoteActionCompatParcelizer_4;
                // With no AutoCloseHelper on the database, write() is called directly. Otherwise
                // an EndTransactionCall is run through the closer's execute.
                if (closer == null) {
                    database.write();
                    return;
                }
                closer.execute(new EndTransactionCall(database));
            }
        });
        return create;
    }
}
