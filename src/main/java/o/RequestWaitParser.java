package o;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Parses responses from API requests, only returning the value of the nextRequestWaitMillis field.
 */
public abstract class RequestWaitParser {

    public static RequestWaitParser parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Other fields are skipped, and the first matching field is returned at once,
                // leaving the rest unread.
                if (!jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    jsonReader.skipValue();
                    continue;
                }
                // The value may arrive either as a string or as a number.
                return jsonReader.peek() == JsonToken.STRING
                        ? new ParsedRequestWait(Long.parseLong(jsonReader.nextString()))
                        : new ParsedRequestWait(jsonReader.nextLong());
            }
            // Also reached for an empty object.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Runs on both return and throw, and closing the JsonReader also closes the given
            // Reader.
            jsonReader.close();
        }
    }

    public abstract long waitMillis();
}
