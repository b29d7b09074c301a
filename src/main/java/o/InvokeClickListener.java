/*
 * Click listener that runs a Kotlin Function0 on every click, whichever view was clicked.
 */
package o;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeClickListener implements View.OnClickListener {

    private Function0 action;

    @Override
    public void onClick(View v) {
        action.invoke();
    }

    public InvokeClickListener(Function0 listener) {
        this.action = listener;
    }
}
