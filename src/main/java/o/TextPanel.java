package o;

import android.widget.TextView;

/** A panel that shows a text view (TranslateOnPreDraw slides it in). */
public class TextPanel {
    public TextView textView;
}
