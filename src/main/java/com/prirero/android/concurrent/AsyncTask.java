package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import o.KronosTimeProvider;
import o.LogFacade;

/**
 * AsyncTask enables proper and easy use of the UI thread. This class allows to perform background
 * operations and publish results on the UI thread without having to manipulate threads and/or
 * handlers.
 * 
 * <p>
 * An asynchronous task is defined by a computation that runs on a background thread and whose
 * result is published on the UI thread. An asynchronous task is defined by 3 generic types, called
 * Params, Progress and Result, and 4 steps, called onPreExecute, doInBackground,
 * onProgressUpdate and onSuccess.
 * 
 * <h2>Usage</h2>
 * <p>
 * AsyncTask must be subclassed to be used. The subclass will override at least one method
 * (doInBackground(Object[])), and most often will override a second one (onSuccess(Object).)
 * 
 * <p>
 * Here is an example of subclassing:
 * 
 * <pre class="prettyprint">
 * private class MyTask extends AsyncTask&lt;Void, Integer, Long&gt; {
 *     protected Long doInBackground(Void... params) { 
 *         // perform long operation
 *         return result;
 *     }
 * 
 *     protected void onSuccess(Long result) { 
 *         // do something with result
 *     }
 * }
 * </pre>
 * 
 * Once created, a task is executed very simply:
 * 
 * <pre class="prettyprint">
 * new MyTask().execute();
 * </pre>
 * 
 * <h2>Order of execution</h2>
 * <p>
 * A task can be executed with one of the following methods: {@link #execute(Object[])},
 * {@link #executeSerial(Object[])} or {@link #executeOnExecutor(Executor, Object[])}.
 * 
 * <h2>Multithreading pitfalls</h2>
 * <p>
 * There are some part of the AsyncTask that should by teared carefully:
 * <li>Application must be alerted if a task is still running before closing; method
 * {@link #cancel(boolean) cancel} should be called.</li>
 * <li>Cancelling a task can potentially be a long operation; the underlying thread need to handle
 * correctly the thread interruption.</li>
 * <li>For any task running, there is a reference hold on the UI thread; this can lead to memory
 * leaks (make sure to remove references to {@link android.app.Activity Activity} (
 * {@link android.app.Fragment fragment}, {@link android.view.View view}, ...) when an application
 * is destroyed or broughtback into the BackStack).</li>
 * 
 * 
 * @param <Params>
 *            Type of the parameters sent to the task upon execution.
 * @param <Progress>
 *            Type of the progress units published during the background computation.
 * @param <Result>
 *            Type of the result of the background computation.
 */
@SuppressWarnings("unchecked")
public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * The tag that identifies any log issued by this class.
     */
    private static final String LOG_TAG = "AsyncTask";

    /**
     * Indicates the current status of the task. Each status will be set only once during the
     * lifetime of a task.
     */
    public enum Status {
        /**
         * Indicates that the task hasn't been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link AsyncTask#onSuccess} or {@link AsyncTask#onCancelled(Object)} has
         * finished.
         */
        FINISHED;
    }

    /**
     * Identifier for a normal result sent back to the ui thread.
     */
    private static final int MESSAGE_POST_RESULT = 1;
    /**
     * Identifier for an intermediate result sent back to the ui thread.
     */
    private static final int MESSAGE_POST_PROGRESS = 2;
    /**
     * Identifier for an exception thrown by the execution of the background task.
     */
    private static final int MESSAGE_EXECUTION_FAILED = 3;
    
    /**
     * Fields used to hold message send back to the ui thread (object can be a result or an
     * intermediate progress result).
     * 
     * @param <Data>
     *            Type of results hold in this class.
     */
    static final class AsyncTaskResult<Data> {
        /**
         * The handler reads the task from each message, so one shared handler can serve every task
         * instance.
         */
        final AsyncTask task;
        /**
         * Results from the task.
         */
        final Data[] data;

        /**
         * Constructor.
         * 
         * @param task
         *            Task that fired this message.
         * @param data
         *            Results from the task.
         */
        AsyncTaskResult(final AsyncTask task, final Data... data) {
            this.task = task;
            // For a result or an error this array holds exactly one element, read as data[0]. For
            // progress it is the caller's whole varargs array.
            this.data = data;
        }
    }

    /**
     * Handler used to dispatch messages to the UI thread.
     */
    static class InternalHandler extends Handler {
        /**
         * Constructor.
         */
        public InternalHandler() {
            // Bound to the main looper whichever thread first calls getHandler(), so callbacks run
            // on the UI thread even when the first message comes from a worker thread.
            super(Looper.getMainLooper());
        }

        @SuppressWarnings("rawtypes")
        @Override
        public void handleMessage(final Message msg) {
            // Every message this class sends carries an AsyncTaskResult, so the cast holds. A
            // message with any other what code falls through the switch unhandled.
            final AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
            case MESSAGE_POST_RESULT:
                // There is only one result
                result.task.finish(result.data[0]);
                break;
            case MESSAGE_POST_PROGRESS:
                result.task.onProgressUpdate(result.data);
                break;
            case MESSAGE_EXECUTION_FAILED:
                // postThrowable is the only sender of this code, so data[0] is a Throwable.
                result.task.onError((Throwable) result.data[0]);
                break;
            }
        }
    }

    /**
     * Handler used to dispatch messages to the UI thread; it's instanciated on the first call.
     */
    private static InternalHandler sHandler;
    /**
     * Handler used to dispatch messages to the UI thread.
     * 
     * @return The unique instance of the handler.
     */
    private static Handler getHandler() {
        // The class lock makes concurrent first calls from several worker threads share one
        // handler instead of each creating its own.
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
        }
    }

    /**
     * Background code to be executed.
     */
    private final WorkerCallable<Params, Result> mWorker;
    /**
     * Handle to the runnable. It holds {@link #mWorker} to be execute.
     */
    private final FutureTask<Result> mFuture;
    /**
     * Current status of thr task.
     */
    private volatile Status mStatus = Status.PENDING;
    /**
     * Indicator set to true if the task has been cancelled.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Indicator set to true if the task has started executing.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    /**
     * Constructor.<br/>
     * Creates the worker responsible for call the {@link #doInBackground(Object[])} method of this
     * object.
     */
    public AsyncTask() {
        final AsyncTask<Params, Progress, Result> outer = this;
        mWorker = new WorkerCallable<Params, Result>() {
            @Override
            public final Result call() throws Exception {
                // Set before doInBackground runs so that done() can tell the worker will post its
                // own result. From here on, done() never posts a second result.
                outer.mTaskInvoked.set(true);

                // Runs the work at background priority so it competes less with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // The worker posts its result from its own thread, and the returned value is what
                // get() yields. If doInBackground throws, done() reports the exception, unless the
                // future was already cancelled; then null is posted here so onCancelled runs.
                try {
                    return outer.postResult(outer.doInBackground(params));
                } catch (final Exception e) {
                    if (outer.mFuture.isCancelled()) {
                        outer.postResult(null);
                    }
                    throw e;
                }
            }
        };

        // done() runs once for every outcome of the future: normal completion, exception or
        // cancellation.
        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected final void done() {
                try {
                    // get() does not block here because the future is already complete. On normal
                    // completion the worker has already posted, so this only posts when the future
                    // completed without call() starting.
                    outer.postResultIfNotInvoked(get());
                } catch (final InterruptedException e) {
                    outer.postThrowable(e);
                } catch (final ExecutionException e) {
                    // The exception from doInBackground arrives wrapped. onError receives the
                    // ExecutionException, and its cause holds the original.
                    outer.postThrowable(e);
                } catch (final CancellationException e) {
                    // Cancelled before call() started: null is posted, and finish() routes it to
                    // onCancelled(null) because cancel() set mCancelled first. Cancelled after
                    // call() started: nothing is posted from here.
                    outer.postResultIfNotInvoked(null);
                } catch (final Throwable t) {
                    outer.postThrowable(t);
                }
            }
        };
    }
    
    /**
     * Posts the result unless the worker has already started, in which case the worker posts its
     * own result.
     * 
     * @param result
     *            Result of the task.
     */
    private void postResultIfNotInvoked(final Result result) {
        final boolean wasTaskInvoked = mTaskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }
    
    /**
     * Posts an exception on the UI thread.
     * 
     * @param throwable
     *            Throwable to be send to the {@link #onError(Throwable)} method.
     */
    private Throwable postThrowable(final Throwable throwable) {
        final Handler handler = getHandler();
        // The message keeps a reference to this task until the UI thread handles it.
        handler.obtainMessage(MESSAGE_EXECUTION_FAILED, new AsyncTaskResult<Throwable>(this, throwable))
                .sendToTarget();
        return throwable;
    }

    /**
     * Posts a result on the UI thread.
     * 
     * @param result
     *            Result to be send to the {@link #onSuccess(Object)} method.
     */
    private Result postResult(final Result result) {
        final Handler handler = getHandler();
        handler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Result>(this, result)).sendToTarget();
        return result;
    }

    /**
     * Returns the current status of this task.
     * 
     * @return The current status.
     */
    public final Status getStatus() {
        // The field is volatile, so any thread reads the latest status without locking.
        return mStatus;
    }

    /**
     * Subclasses may override this method; it runs on the calling thread before
     * {@link #doInBackground(Object[])} gets executed.
     */
    protected void onPreExecute() {
    }

    /**
     * Runs on the UI thread when a progress value has been published.
     * 
     * @param values
     *            The progress values.
     */
    protected void onProgressUpdate(final Progress... values) {
    }

    /**
     * Runs on the UI thread when the task has successfully executed.
     * 
     * @param result
     *            Results from the execution of {@link #doInBackground(Object[])}.
     */
    protected void onSuccess(final Result result) {
    }

    /**
     * Each current thread must override this method to process the error in the UI thread (called
     * after {@link #doInBackground(Object[])} gets executed).<br />
     * This method is called when an exception is thrown by {@link #doInBackground(Object[])}, at
     * any moment of the task execution.
     * 
     * @param error
     *            Error gotten from the execution of {@link #doInBackground(Object[])}.
     */
    public void onError(final Throwable error) {
        // The default only logs the error. Subclasses that need to react must override this.
        LogFacade.e(AsyncTask.LOG_TAG,
                "An error has been thrown by the background operation", error);
    }

    /**
     * Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground(Object[])} has finished.
     * 
     * @param value
     *            Value returned.
     */
    protected void onCancelled(final Result value) {
        onCancelled();
    }

    /**
     * Applications should preferably override {@link #onCancelled(Object)}. This method is invoked
     * by the default implementation of {@link #onCancelled(Object)}.
     * 
     * @see #onCancelled(Object)
     */
    protected void onCancelled() {
    }

    /**
     * Subclasses must override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute(Object[])}.
     * 
     * @param params
     *            Parameter passed to the object during the operation.
     * @return The result of the operation.
     * @throws Exception
     *             Exception thrown during computation.
     */
    protected abstract Result doInBackground(Params... params) throws Exception;

    /**
     * Indicates whether {@link #cancel(boolean)} has been called on this task.
     * 
     * @return True if the task was cancelled, false otherwise.
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Attempts to cancel the execution of this task. This attempt will fail if the task has already
     * completed, already been canceled, or could not be cancelled for some other reason. If
     * successful, and this task has not started when cancel is called, this task should never run.
     * If the task has already started, then the <code>mayInterruptIfRunning</code> parameter
     * determines whether the thread executing this task should be interrupted in an attempt to stop
     * the task.
     * 
     * Calling this method will result in {@link #onCancelled()} and {@link #onCancelled(Object)}
     * being invoked on the UI thread after {@link #doInBackground(Object[])} returns. Calling this
     * method guarantees that {@link #onSuccess(Object)} and {@link #onError(Throwable)} are never
     * invoked. After invoking this method, you should check the return value of {@link #isCancelled
     * isCancelled} periodically in #doInBackground(Object[]) to finish the task as early as
     * possible.
     * 
     * @param mayInterruptIfRunning
     *            Indicates if the thread executing this task should be interrupted; otherwise, in
     *            progress tasks are allowed to complete.
     * @return False if the task could not be cancelled, typically because it has already completed
     *         normally; true otherwise.
     */
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        // The flag is set before cancelling the future, so any result that reaches finish()
        // afterwards goes to onCancelled. This holds even when the future already completed and
        // this method returns false, provided the result is still queued.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Waits if necessary for the computation to complete, and then retrieves its result.
     * 
     * @return The computed result.
     * @throws InterruptedException
     *             If the current thread was interrupted while waiting.
     * @throws ExecutionException
     *             If the computation threw an exception.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        // Blocks the calling thread. It throws CancellationException if the task was cancelled.
        return mFuture.get();
    }

    /**
     * Waits if necessary for at most the given time for the computation to complete, and then
     * retrieves its result.
     * 
     * @param timeout
     *            The maximum time to wait.
     * @param timeUnit
     *            The time unit for the timeout.
     * @return The computed result.
     * @throws InterruptedException
     *             If the current thread was interrupted while waiting.
     * @throws ExecutionException
     *             If the computation threw an exception.
     * @throws TimeoutException
     *             If the wait timed out.
     */
    public final Result get(final long timeout, final TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return mFuture.get(timeout, timeUnit);
    }

    /**
     * Executes the task with the specified parameters
     * 
     * @param params
     *            The parameters of the task.
     * @return This instance of AsyncTask.
     */
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        return executeOnExecutor(KronosTimeProvider.getExecutor(), params);
    }

    /**
     * Executes the task with the specified parameters in the background thread; the tasks will be
     * executed serially.
     * 
     * @param params
     *            The parameters of the task.
     * @return This instance of AsyncTask.
     */
    public final AsyncTask<Params, Progress, Result> executeSerial(final Params... params) {
        // Serial order comes from the executor returned by KronosTimeProvider.getSerialExecutor(), not from
        // this class.
        return executeOnExecutor(KronosTimeProvider.getSerialExecutor(), params);
    }

    /**
     * Executes the task with the specified parameters. The task returns itself (this) so that the
     * caller can keep a reference to it.
     * 
     * @param exec
     *            The executor to use.
     * @param params
     *            The parameters of the task.
     * @return This instance of AsyncTask.
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(final Executor exec, final Params... params) {
        // A task runs at most once. Only PENDING gets past this check, since PENDING falls to the
        // default branch.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
                        + "(a task can be executed only once)");
            default:
                break;
            }
        }

        // Set before onPreExecute and before submission, so a second execute call, even one made
        // from inside onPreExecute, throws.
        mStatus = Status.RUNNING;

        // Runs synchronously on the calling thread before the work is queued. What it sets up is
        // therefore visible to doInBackground through the executor hand-off.
        onPreExecute();

        // Must be stored before exec.execute: the executor may start call() at once on another
        // thread, and the submission is what publishes this field to it.
        mWorker.params = params;
        try {
            exec.execute(mFuture);
        } catch (final RejectedExecutionException e) {
            // A rejected submission is only logged. No callback follows, and the task is still
            // returned.
            LogFacade.e(AsyncTask.LOG_TAG,
                    "Unable to execute AsyncTask", e);
        }

        return this;
    }

    /**
     * This method can be invoked from {@link #doInBackground(Object[])} to publish updates on the UI
     * thread while the background computation is still running. Each call to this method will
     * trigger the execution of {@link #onProgressUpdate(Object[])} on the UI thread.
     * 
     * @param values
     *            The progress values to update the UI with.
     */
    protected final void publishProgress(final Progress... values) {
        // Progress published after cancel() is dropped. Messages already queued before cancel()
        // still reach onProgressUpdate.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS, new AsyncTaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    /**
     * Calls either {@link #onSuccess(Object)} or {@link #onCancelled(Object)}, depending on whether
     * the task was cancelled.
     * 
     * @param result
     *            Result of this operation that gets sent to {@link #onSuccess(Object)} and
     *            {@link #onCancelled(Object)} handlers.
     */
    private void finish(final Result result) {
        // Runs on the UI thread, called only from the handler. Exactly one of the two callbacks
        // runs per result message.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }
        // Set after the callback returns, so getStatus() called inside onSuccess or onCancelled
        // still reports RUNNING.
        mStatus = Status.FINISHED;
    }

    /**
     * Low level class used internally to access the code run in the background. This class is also
     * used to give params to the Callable from the outside of the FutureTask.
     * 
     * @param <Params>
     *            Type of the parameters sent to the task upon execution.
     * @param <Result>
     *            Type of the result of the background computation.
     */
     abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        /**
         * parameters of the worker.
         */
        Params[] params;

        /**
         * The private constructor limits subclasses to code inside AsyncTask, such as the
         * anonymous worker in its constructor.
         */
        private WorkerCallable() {
        }
    }
}
