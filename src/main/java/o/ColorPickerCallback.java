/*
 * Turns a color callback from the picker into a call on the stored listener. The listener gets the
 * inspector view held since construction and the picked color.
 */
package o;

import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerCallback implements a.a_2 {
   private ColorInspectorView inspectorView;
   private ColorPickerInspectorView.RemoteActionCompatParcelizer pickerListener;

   @Override
   public final void a(a picker, int color) {
      ColorInspectorView view = this.inspectorView;
      this.pickerListener.onColorPicked(view, color);
   }

   public ColorPickerCallback(ColorInspectorView inspectorView, ColorPickerInspectorView.RemoteActionCompatParcelizer pickerListener) {
      super();
      this.inspectorView = inspectorView;
      this.pickerListener = pickerListener;
   }
}
