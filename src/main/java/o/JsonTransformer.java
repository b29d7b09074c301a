package o;

import org.json.JSONObject;

/**
 * Single-method contract that maps one JSON object to its transformed form.
 */
public interface JsonTransformer {
    /**
     * Transforms a json
     *
     * @param json JSON to transform
     * @return transformed json
     */
    JSONObject transform(JSONObject json);
}
