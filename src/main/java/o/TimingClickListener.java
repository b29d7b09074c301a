/*
 * Click listener that records on its held timing recorder each time the view is clicked.
 */
package o;

import android.view.View;

public final class TimingClickListener implements View.OnClickListener {
   private ResourceTimingRecorder timing;

   public TimingClickListener(ResourceTimingRecorder timing) {
      this.timing = timing;
   }

   @Override
   public final void onClick(View view) {
      ResourceTimingRecorder.record(this.timing);
   }
}
