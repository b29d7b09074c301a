/*
 * Immutable holder of nine values describing an action: title, subtitle, description, URL,
 * metadata, label, a key and value pair, and an int priority. Every field is final and set once by
 * the constructor, which does no validation, and JsonConverter turns an instance into a
 * JSONObject.
 */
package o;

public final class ActionDetails {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String url;
    public final ActionMetadata metadata;
    public final String label;
    public final String key;
    public final String value;
    public final int priority;

    public ActionDetails(String title, String subtitle, String description, String url,
            ActionMetadata metadata, String label, String key, String value, int priority) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.url = url;
        this.metadata = metadata;
        this.label = label;
        this.key = key;
        this.value = value;
        this.priority = priority;
    }
}
