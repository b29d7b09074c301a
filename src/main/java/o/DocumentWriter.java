/*
 * Writing contract that reports each ready page, or a cancellation, to the given listener.
 */
package o;

public interface DocumentWriter {

    interface Listener {
        void onNewPageReady(final PageInfo pageInfo);
        void onCancelled();
    }

    void write(final Listener listener);
}
