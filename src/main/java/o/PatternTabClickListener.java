/*
 * Click handler that moves the owning dialog's patterns pager to the page index fixed at
 * construction.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class PatternTabClickListener implements View.OnClickListener {
    private int position;
    private NewPageDialog.IconCompatParcelizer owner;

    @Override
    public final void onClick(View v) {
        NewPageDialog.IconCompatParcelizer parcelizer = this.owner;
        int position = this.position;
        // The true flag animates the page change; a null owner makes the click throw.
        parcelizer.this$0.patternsViewPager.setCurrentItem(position, true);
    }

    public PatternTabClickListener(NewPageDialog.IconCompatParcelizer owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
