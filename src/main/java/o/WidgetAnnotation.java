/*
 * A widget-type annotation whose flags live in the inherited property store under key 13. Flags
 * read as 0 when unset, and values pass through k5.d before they are written. When a resource name
 * is given, the constructor attaches an a0 resource built from it.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class WidgetAnnotation extends BaseAnnotation {
   public WidgetAnnotation(q1 properties, boolean managed, String resourceName) {
      super(properties, managed);
      if (resourceName != null) {
         this.internal.setAnnotationResource(new a0(this, resourceName));
      }
   }

   @Override
   public final int getFlags() {
      return this.propertyStore.a(13, 0).intValue();
   }

   @Override
   public final void setFlags(int flags) {
      this.propertyStore.a(13, Integer.valueOf(k5.d(flags)));
   }

   @Override
   public final AnnotationType getType() {
      return AnnotationType.WIDGET;
   }
}
