/*
 * Base for async tasks whose errors are logged in one place: onError unwraps an
 * ExecutionException, then sends a BackEndException to logBackEndException and any other error to
 * LogFacade.logException. BackEndException carries a numeric code and detail text, and both are
 * also joined into its message.
 */
package com.prirero.android.tasks;

import o.LogFacade;
import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;


public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private boolean logErrors = true;

    @Override
    public void onError(Throwable exception) {
        // Only one level is unwrapped, so the type of the cause decides which log path is taken.
        if (exception instanceof ExecutionException) {
            exception = exception.getCause();
        }
        if (exception instanceof BackEndException) {
            logBackEndException((BackEndException) exception);
        } else {
            LogFacade.logException(exception);
        }
    }

    public void logBackEndException(BackEndException exception) {
        if (logErrors) {
            LogFacade.logError("An error at communicating to REST service: ", exception);
        }
    }

    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;

        public final int errorCode;
        public final String detail;

        public BackEndException(final String detail, Throwable throwable) {
            // This constructor always uses code 1136, both in the errorCode field and as the
            // message prefix "1136; ".
            super(1136 + "; " + detail, throwable);
            this.errorCode = 1136;
            this.detail = detail;
        }

        public BackEndException(int errorCode, final String detail) {
            // For example, code 404 with detail "Not found" gives the message "404; Not found".
            super(errorCode + "; " + detail);
            this.errorCode = errorCode;
            this.detail = detail;
        }
    }

}
