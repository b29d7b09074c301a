package o;

import org.json.JSONObject;

/**
 * Converts one ActionDetails into a JSONObject.
 */
public interface JsonConverter {
    JSONObject toJson(ActionDetails details);
}
