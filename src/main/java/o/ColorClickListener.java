/*
 * Click handler for a color row: it selects the ColorOption at the row's position and then
 * refreshes the page background.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class ColorClickListener implements View.OnClickListener{

    private NewPageDialog.RemoteActionCompatParcelizer holder;

    @Override
    public final void onClick(View v) {
        NewPageDialog.RemoteActionCompatParcelizer holder = this.holder;

        // Row order must follow the ColorOption declaration order, because the adapter position
        // indexes values() directly.
        holder.this$0.colorOption = NewPageDialog.ColorOption.values()[holder.getAdapterPosition()];
        holder.this$0.refreshPageBackgroundColor(holder.getAdapterPosition());
    }

    public ColorClickListener(NewPageDialog.RemoteActionCompatParcelizer holder) {
        this.holder = holder;
    }
}
