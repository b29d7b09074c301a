/*
 * Receives batches of JSON messages to replace, append or clear.
 */
package o;

import org.json.JSONArray;

public interface JsonMessageHandler {

    void replace(JSONArray messages);

    void reset();

    void append(JSONArray messages);
}
