/*
 * Final type with a no-argument constructor and a five-argument constructor that chains to it.
 */
package o;

public final class ConfigEntry {
    public ConfigEntry() {
    }

    public ConfigEntry(String key, String value, String type, String extra, boolean flag) {
        this();
    }
}
