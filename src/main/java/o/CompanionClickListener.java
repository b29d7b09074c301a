/*
 * Click listener that passes its stored companion item to CompanionItem.ClickHandler.handleClick
 * and ignores the clicked view.
 */
package o;

import android.view.View;

public final class CompanionClickListener implements View.OnClickListener
{
    private CompanionItem companion;
    
    public CompanionClickListener(final CompanionItem companion) {
        this.companion = companion;
    }
    
    @Override
    public final void onClick(final View view) {
        CompanionItem.ClickHandler.handleClick(this.companion);
    }
}
