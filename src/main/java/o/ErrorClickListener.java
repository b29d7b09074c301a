/*
 * Click listener that dismisses its ErrorHandler by passing it to the static ErrorHandler.dismiss.
 */
package o;

import android.view.View;

public final class ErrorClickListener implements View.OnClickListener {
    private ErrorHandler handler;

    public ErrorClickListener(ErrorHandler argument) {
        handler = argument;
    }

    @Override
    public final void onClick(View view) {
        ErrorHandler.dismiss(handler);
    }
}
