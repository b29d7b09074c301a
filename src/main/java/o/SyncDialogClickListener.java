/*
 * Dialog click listener that starts a sync on the given activity with the path and parameters
 * captured at construction; the dialog and the clicked button are ignored, so any button starts
 * it.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class SyncDialogClickListener implements DialogInterface.OnClickListener {
   private PrireRoActivity activity;
   private String path;
   private SyncParams syncParams;

   public SyncDialogClickListener(PrireRoActivity activity, String path, SyncParams syncParams) {
      this.activity = activity;
      this.path = path;
      this.syncParams = syncParams;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.startSync(this.path, this.syncParams);
   }
}
