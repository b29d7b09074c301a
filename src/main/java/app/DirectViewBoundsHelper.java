/*
 * Sets a view's four edges in one View.setLeftTopRightBottom call, as long as the runtime provides
 * that method.
 */
package app;

import android.view.View;

class DirectViewBoundsHelper extends ViewBoundsHelper{
   private static boolean useSetLeftTopRightBottom = true;

   DirectViewBoundsHelper() {
   }

   @Override
   public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      if(useSetLeftTopRightBottom) {
         try {
            view.setLeftTopRightBottom(left, top, right, bottom);
         } catch (NoSuchMethodError e) {
            // Because the flag is static, later calls from every instance become no-ops once the
            // method is found missing.
            useSetLeftTopRightBottom = false;
         }
      }

   }
}
