/*
 * Writes clipboard-style content into the Editable text of the receiving TextView, except when the
 * payload's source equals 2, which is returned untouched with nothing inserted. Each clip item is
 * coerced to text through a version-specific helper, and items that yield null are skipped. The
 * first usable item replaces the current selection, and each later one is appended at the
 * selection end after a newline. Returning null reports that the whole payload was consumed here.
 */
package o;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public final class ClipPasteHandler implements ReceiveContentListener {
  @Override
  public ReceivedContent onReceive(View view,
      ReceivedContent payload) {
    if (payload.source() == 2) {
      return payload;
    }
    ClipData data = payload.clip();
    int flags = payload.flags();
    // Both casts assume the view is a TextView whose text is an Editable; any other view throws
    // ClassCastException.
    Editable text = (Editable) ((TextView) view).getText();
    Context context = view.getContext();
    boolean hasInserted = false;
    for (int i = 0; i < data.getItemCount(); i++) {
      ClipData.Item item = data.getItemAt(i);
      CharSequence coerceToText;
      if (Build.VERSION.SDK_INT >= 16) {
        coerceToText = Api16Coercer.coerce(context, item, flags);
      } else {
        coerceToText = LegacyCoercer.coerce(context, item, flags);
      }
      if (coerceToText != null) {
        if (!hasInserted) {
          insertSequence(text, coerceToText);
          hasInserted = true;
        } else {
          // insertSequence left the cursor after the first inserted text, so each later item lands
          // after everything inserted so far.
          int selectionEnd = Selection.getSelectionEnd(text);
          text.insert(selectionEnd, "\n");
          // The selection end is read again because inserting the newline moved it one character
          // forward.
          text.insert(Selection.getSelectionEnd(text), coerceToText);
        }
      }
    }
    return null;
  }

  private static void insertSequence(Editable text, CharSequence toInsert) {
    int selectionStart = Selection.getSelectionStart(text);
    int selectionEnd = Selection.getSelectionEnd(text);
    // Clamping with 0 turns a missing selection (-1) into position 0, and min/max order a
    // backwards selection: start 7 and end 3 replace the range 3..7.
    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
    // The cursor is placed at the end of the range before the replace, so it ends up after the new
    // text.
    Selection.setSelection(text, max2);
    text.replace(max, max2, toInsert);
  }

  static final class Api16Coercer {
    static CharSequence coerce(Context context, ClipData.Item item, int contentType) {
      // Bit 1 of the flags asks for plain text, so any spans are dropped by converting to String.
      if ((contentType & 1) != 0) {
        CharSequence coerced = item.coerceToText(context);
        return !(coerced instanceof Spanned) ? coerced : coerced.toString();
      }
      // Without bit 1, styled text is kept with its spans.
      return item.coerceToStyledText(context);
    }
  }

  static final class LegacyCoercer {
    static CharSequence coerce(Context context, ClipData.Item item, int contentType) {
      CharSequence coerced = item.coerceToText(context);
      // The older path only has coerceToText; it flattens spans only when bit 1 is set and returns
      // other results as they are.
      return ((contentType & 1) == 0 || !(coerced instanceof Spanned)) ? coerced : coerced.toString();
    }
  }
}
