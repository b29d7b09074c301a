package ui;

import android.widget.TextView;

final class MenuPopup$1 implements TableRowSpan.Invalidator, Runnable {
    private TextView textView;
    private Runnable runnable = this;

    MenuPopup$1(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void invalidate() {
        this.textView.removeCallbacks(this.runnable);
        this.textView.post(this.runnable);
    }

    public final void run() {
        TextView textView = this.textView;
        textView.setText(textView.getText());
    }
}
