/*
 * Converts values of type T to and from JSON streams, with subclasses supplying both directions.
 */
package o;

import java.io.IOException;

public abstract class JsonTypeAdapter<T> {
    public abstract T read(JsonStreamReader in) throws IOException;

    public abstract void write(JsonStreamWriter out, T value) throws IOException;
}
