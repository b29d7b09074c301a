/*
 * Click listener that forwards any click to the bound QnAViewBinder's callbacks through
 * onQnAClicked.
 */
package o;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener
{
    private QnAViewBinder target;
    
    public QnAClickListener(final QnAViewBinder target) {
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        this.target.callbacks.onQnAClicked();
    }
}
