/*
 * Links a Spannable to a TextView through a marker span that holds only a WeakReference, so the
 * text does not keep the view alive.
 */
package o;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewSpan {
  private final WeakReference<TextView> textViewRef;

  public static TextView getTextView(final Spanned spanned) {
    final TextViewSpan[] textViewSpans = spanned.getSpans(0, spanned.length(), TextViewSpan.class);
    // Returns the first span's view, or null when there is no span or the view has been collected.
    if (textViewSpans != null && textViewSpans.length > 0) {
      return textViewSpans[0].textViewRef.get();
    }
    return null;
  }

  public static void attach(final Spannable spannable, final TextView textView) {
    // remove spans if already set
    final TextViewSpan[] spans = spannable.getSpans(0, spannable.length(), TextViewSpan.class);
    if (spans != null) {
      for (TextViewSpan span : spans) {
        spannable.removeSpan(span);
      }
    }

    // The span covers the whole text with inclusive ends, so text inserted at either edge stays
    // inside it. Removing old spans first leaves exactly one TextViewSpan after attach.
    spannable.setSpan(
        new TextViewSpan(textView),
        0,
        spannable.length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    );
  }

  private TextViewSpan(final TextView textView) {
    this.textViewRef = new WeakReference<>(textView);
  }
}
