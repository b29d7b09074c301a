/*
 * Contract for attaching and detaching a PageInsertCallback listener.
 */
package o;

public interface PageFlowListener {
    void attach(PageInsertCallback callback);

    void detach(PageInsertCallback callback);
}
