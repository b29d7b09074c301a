/*
 * Wraps another adapter so JSON null is handled here: writing null emits a JSON null, and reading
 * a NULL token consumes it and returns null; every other value goes to the delegate.
 */
package o;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class NullSafeJsonAdapter extends JsonTypeAdapter {
    private JsonTypeAdapter delegate;

    public NullSafeJsonAdapter(JsonTypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(JsonStreamWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            this.delegate.write(out, value);
        }
    }

    @Override
    public final Object read(JsonStreamReader in) throws IOException {
        if (in.peek() != JsonToken.NULL) {
            return this.delegate.read(in);
        }
        in.nextNull();
        return null;
    }
}
