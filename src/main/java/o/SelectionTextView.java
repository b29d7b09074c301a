/*
 * Text view that shows the first text of a NumberedText model and works out a number label for
 * each layout line before drawing. setText swaps in a new model and keeps or resets the selection.
 * onDraw fills the LineNumbers arrays again only when the layout line count or the model's first
 * start number has changed, and caches both values in fields.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class SelectionTextView extends AttributedTextView {
    private LineNumbers lineUpdate;
    /**
     * lastValue and cachedLineCount hold the start number and line count from the last time the
     * numbers were worked out; onDraw compares against them.
     */
    private int lastValue;
    private int cachedLineCount;
    private NumberedText textModel;

    public SelectionTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.requestFocus();
        this.lineUpdate = new LineNumbers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtilsKt.onViewAttached(this.getContext(), this);
    }

    public void setText(String paramString) {
        this.textModel = new NumberedText(paramString);
        // Only texts[0] of the new model is shown.
        CharSequence firstText = this.textModel.texts.get(0);
        int i = 0, j = 0;

        // With no first text, the view re-sets its own editable text and keeps the old selection;
        // otherwise i and j stay 0 and the cursor goes to the start.
        if (firstText == null) {
            j = this.getSelectionStart();
            i = this.getSelectionEnd();
        }

        CharSequence text;
        if (firstText == null) {
            text = this.getEditableText();
        } else {
            text = firstText;
        }

        this.setText(text);

        boolean inRange = false;
        // Checks that the saved start still fits the new length, so j=i=7 on a 5-character text
        // falls back to cursor 0.
        if (j >= 0 && j <= this.length()) {
            inRange = true;
        }

        int selection = 0;
        if (inRange) {
            selection = j;
        }

        if (selection >= 0 && selection <= this.length()) {
            // A non-empty range restores both ends; a collapsed one sets only the cursor.
            if (i != j) {
                this.setSelection(j, i);
            } else {
                this.setSelection(selection);
            }
        }
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        if (this.textModel != null) {
            // Skips the work on frames where neither the layout nor the model's base number
            // changed.
            if (this.cachedLineCount != this.getLineCount() || this.lastValue != this.textModel.startNumbers[0]) {
                this.lastValue = this.textModel.startNumbers[0];
                this.cachedLineCount = this.getLineCount();
                LineNumbers paramLineUpdate = this.lineUpdate;
                int textLineNumberWithOffset = this.textModel.startNumbers[0];
                int totalLineNumber = this.cachedLineCount;
                Layout layout = this.getLayout();
                String textStr = this.getText().toString();
                boolean[] isLineEnds = new boolean[totalLineNumber];
                paramLineUpdate.paragraphStarts = new boolean[totalLineNumber];
                paramLineUpdate.numbers = new int[totalLineNumber];

                if (!TextUtils.isEmpty(textStr)) {
                    // Mark the first layout line of every paragraph, then number the paragraphs.
                    for (int i = 0; i < totalLineNumber; ++i) {
                        // getLineEnd is exclusive, so end minus one is the line's last character.
                        isLineEnds[i] = (textStr.charAt(-1 + layout.getLineEnd(i)) == '\n');
                        if (isLineEnds[i]) {
                            // Walks back to the previous paragraph end; the line after it begins
                            // this paragraph.
                            int paramInt = i - 1;
                            while (paramInt >= 0 && !isLineEnds[paramInt]) {
                                --paramInt;
                            }
                            paramLineUpdate.paragraphStarts[(paramInt + 1)] = true;
                        }
                    }
                    // The last layout line is also flagged, so a final paragraph without a newline
                    // still gets counted.
                    paramLineUpdate.paragraphStarts[-1 + totalLineNumber] = true;
                    int item = textLineNumberWithOffset;
                    // item goes up at each flagged line and carries over to wrapped lines: start 0
                    // with layout lines "aaaa", "aa\n", "b" gives flags [true,false,true] and
                    // numbers [1,1,2].
                    for (int j = 0; j < paramLineUpdate.paragraphStarts.length; ++j) {
                        if (paramLineUpdate.paragraphStarts[j]) {
                            ++item;
                        }
                        paramLineUpdate.numbers[j] = item;
                    }
                } else {
                    // Empty text gets label 1 in slot 0, whatever the start number.
                    paramLineUpdate.paragraphStarts[0] = false;
                    paramLineUpdate.numbers[0] = 1;
                }

            }
        }
        super.onDraw(paramCanvas);
    }

    @Override
    public boolean onTextContextMenuItem(int paramInt) {
        return super.onTextContextMenuItem(paramInt);
    }

    @Override
    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        return super.onKeyUp(paramInt, paramKeyEvent);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return super.onKeyDown(paramInt, paramKeyEvent);
    }
}
