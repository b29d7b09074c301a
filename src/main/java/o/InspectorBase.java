/*
 * Toggles the annotation inspector. Each visibility-change callback hides it if it is visible and
 * shows it otherwise, passing the animate flag through. Showing it also makes a call on uf.c()
 * with a show event name.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

abstract class InspectorBase extends InspectorController implements StateCallbacks {
   protected InspectorBase(Context context, InspectorHost host) {
      super(context, host);
   }

   public boolean isAnnotationInspectorVisible() {
      return this.isVisible();
   }

   @Override
   public void onVisibilityChanged(boolean animate) {
      if (this.isVisible()) {
         this.hide(animate);
      } else {
         this.show(animate);
         uf.c().a("show_annotation_inspector").a();
      }
   }
}
