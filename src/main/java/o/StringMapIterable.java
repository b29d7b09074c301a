/*
 * Iterable over the entries of a string-to-string map that it holds by reference.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public final class StringMapIterable implements StringEntryIterable {
    private Map<String, String> entries;

    @Override
    public final Iterator<Map.Entry<String, String>> iterator() {
        // The entry set is a live view, so changes made to the map before iterating are visible,
        // and an iterator's remove deletes from the map.
        return this.entries.entrySet().iterator();
    }

    public StringMapIterable(Map<String, String> entries) {
        this.entries = entries;
    }
}
