package o;

/**
 * Checks that an endpoint answers, and keeps one string value beside it.
 */
public interface EndpointChecker {

    /**
     * Requests the url and reports on the main thread: success on HTTP 200, failure otherwise.
     */
    void check(String url, Listener listener);

    void setValue(String value);

    String getValue();

    boolean hasValue();

    interface Listener {
        void onSuccess();

        void onFailure();
    }
}
