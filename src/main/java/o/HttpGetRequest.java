/*
 * Performs one HTTPS GET. execute appends the parameter map to the URL as a UTF-8 form-encoded
 * query and adds the public headers map, which callers fill beforehand, as request properties. It
 * then connects with ten-second timeouts and returns the status code and the UTF-8 body in an
 * HttpResponse. The stream and connection are released in a finally block whether or not the
 * request fails.
 */
package o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

    private final String url;

    /**
     * A null value is sent as an empty value, for example q mapped to null becomes "q=".
     */
    private final Map<String, String> params;

    /**
     * Read only inside execute, so entries added afterwards affect only later calls.
     */
    public final Map<String, String> headers;

    public HttpGetRequest(String str, Map<String, String> map) {
        this.url = str;
        this.params = map;
        this.headers = new HashMap<>();
    }

    public final HttpResponse execute() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String requestUrl = this.url;
            Iterator<Map.Entry<String, String>> it = this.params.entrySet().iterator();
            StringBuilder stringBuilder = new StringBuilder();
            // An empty parameter map leaves the URL unchanged
            if (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                stringBuilder1.append("=");
                stringBuilder1.append(URLEncoder.encode(entry.getValue() != null ? entry.getValue() : "", "UTF-8"));
                stringBuilder.append(stringBuilder1.toString());
            }
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("&");
                stringBuilder2.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                stringBuilder2.append("=");
                stringBuilder2.append(URLEncoder.encode(entry.getValue() != null ? entry.getValue() : "", "UTF-8"));
                stringBuilder.append(stringBuilder2.toString());
            }
            String query = stringBuilder.toString();
            if (!query.isEmpty()) {
                if (requestUrl.contains("?")) {
                    String suffix = !requestUrl.endsWith("&") ? "&" + query : query;
                    requestUrl = requestUrl + suffix;
                } else {
                    requestUrl = requestUrl + "?" + query;
                }
            }
            NetworkGuard.beforeConnect();
            // The URL must use https, because any other scheme's connection is not an
            // HttpsURLConnection and this cast throws ClassCastException.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Both timeouts are in milliseconds, ten seconds each.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // HttpURLConnection throws IOException here for status codes of 400 and above, so such
            // responses surface as exceptions rather than as an HttpResponse.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                body = readFully(inputStream);
            }
        } finally {
            // Runs on success and on failure, so the stream and connection are released either
            // way.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // body stays null when no input stream was returned.
        return new HttpResponse(responseCode, body);
    }

    /**
     * Reads until read returns -1, so an empty stream yields an empty string. Closing is left to
     * execute.
     */
    private static String readFully(InputStream inputStream) throws IOException {
        Reader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        Reader bufferedReader = new BufferedReader(inputStreamReader);
        char[] cArr = new char[8192];
        StringBuilder stringBuilder = new StringBuilder();
        while (true) {
            int read = bufferedReader.read(cArr);
            if (read == -1) {
                return stringBuilder.toString();
            }
            // Only the read count is appended, since the last chunk may fill only part of the
            // 8192-char buffer.
            stringBuilder.append(cArr, 0, read);
        }
    }
}
