package o;

/**
 * The address of an event's icon on its node.
 */
public final class EventIconUrl {

    private EventIconUrl() {
    }

    /** The icon of the event [eid] under the node API base [apiUrl] ("<node>/api/v1/"). */
    public static String build(String apiUrl, String eid) {
        return apiUrl + "eid/" + eid + "/icon";
    }
}
