package o;

import androidx.recyclerview.widget.RecyclerView;

/** What ScrollProgressListener reads and updates while its list scrolls. */
public class ScrollProgressController {
    /** Told when the list starts and stops scrolling. */
    public interface ScrollCallback {
        void onScrollStarted();

        void onScrollStopped();
    }

    public ScrollCallback scrollCallback;
    public Object content;
    public boolean suppressed;
    public RecyclerView recyclerView;
    public int orientation;
    private float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
