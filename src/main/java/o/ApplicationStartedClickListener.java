/*
 * Forwards each click on the view to handleClick, passing the delegate given at construction.
 */
package o;

import android.view.View;

public final class ApplicationStartedClickListener implements View.OnClickListener {
    private ClickDelegate delegate;

    public ApplicationStartedClickListener(ClickDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        ClickDelegate.handleClick(this.delegate);
    }
}
