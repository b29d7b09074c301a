/*
 * Stores an HTTP message as headers plus a raw byte body, with every header lookup, put and
 * containment check going through one TreeMap ordered case-insensitively, so names differing only
 * in case share one entry.
 */
package o;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class BasicHttpMessage implements HttpMessage {


    public TreeMap<String, String> headers;

    private byte[] data;

    @Override
    public final Iterator<String> names() {
        // Read-only view, so callers walking the names cannot remove headers; names come out in
        // case-insensitive sorted order.
        return Collections.unmodifiableSet(this.headers.keySet()).iterator();
    }

    @Override
    public final String get(String name) {
        String result = this.headers.get(name);
        // An absent header reads as an empty string, so contains is the way to tell absent from
        // empty.
        if (result == null) {
            return "";
        } else {
            return result;
        }
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public final void put(String name, String value) {
        this.headers.put(name, value);
    }

    @Override
    public final boolean contains(String name) {
        return this.headers.containsKey(name);
    }


    public BasicHttpMessage() {
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    }

}
