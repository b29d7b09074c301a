package o;

/**
 * Holds the callbacks that the PDF toolbar's Q&A button forwards to.
 */
public class QnAViewBinder {
    public final Callbacks callbacks;

    public QnAViewBinder(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callbacks {
        void onQnAClicked();
    }
}
