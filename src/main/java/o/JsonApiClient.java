/*
 * Sends JSON requests to one fixed URL with one fixed header set, both set up in the constructor.
 * Objects are turned into bytes by the mapper from ObjectMapperFactory and sent as an
 * application/json body, and each send fetches the client through ServiceLocator.okHttpClient().
 * The POST methods and getSync block the calling thread, while getAsync enqueues the call instead.
 * buildRequest and the static execute split building a request from sending it.
 */
package o;

import com.prirero.android.utils.ObjectMapperFactory;
import common.UrlQueryKt;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JsonApiClient {

	public String url;

	public MediaType mediaType;

	public Headers headers;

	private JsonApiClient(String url, Map<String, String> headers, char z) {

		// Prepares the shared HTTP client before any state is set
		ServiceLocator.okHttpClient();

		mediaType = MediaType.parse("application/json; charset=utf-8");

		this.url = url;

		Headers.Builder headersBuilder = new Headers.Builder();

		// Defaults apply only for a null or empty map. Any caller headers replace them entirely,
		// so a map without Accept sends no Accept header, while the body still carries the media
		// type set above.
		if(headers == null || headers.isEmpty()) {

			headersBuilder.add("Accept", "application/json");
			headersBuilder.add("Content-Type", "application/json");
		}
		else {
			for(final Map.Entry<String, String> entry : headers.entrySet()) {

			    headersBuilder.add(entry.getKey(), entry.getValue());
			}
		}

		this.headers = headersBuilder.build();
	}

	public JsonApiClient(String url, Map<String, String> headers) {

		this(url, headers, '\0');
	}

	public JsonApiClient(String url) {

		this(url, null);
	}


	//returns a built Request object

	public final Request buildRequest(Object data) throws IOException {

		// Builds a POST without sending it; pass the result to execute, which blocks until the
		// response arrives.
		byte[] payload = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(data);

		RequestBody requestBody = RequestBody.create(mediaType, payload);

		return new Request.Builder()
				.url(url)
				.post(requestBody)
				.headers(headers)
				.build();
	}

	public static Response execute(Request request) throws IOException {

		return ServiceLocator.okHttpClient().newCall(request).execute();
	}

	public final Response postSync(Object data) throws IOException {

		// Serializes the object, then hands the bytes to the byte-array overload, so the plain URL
		// is used with no query.
		return postSync(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(data));
	}

	public final Response postSync(Object data, Map<String, String> params) throws IOException {

		byte[] bytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(data);

		RequestBody body = RequestBody.create(mediaType, bytes);

		Request request = new Request.Builder()
				.url(params == null ? url : UrlQueryKt.withQuery(url, params))
				.post(body)
				.headers(headers)
				.build();

		return ServiceLocator.okHttpClient().newCall(request).execute();
	}

	public final Response postSync(byte[] payload) throws IOException {

		RequestBody body = RequestBody.create(mediaType, payload);

		Request request = new Request.Builder()
				.url(url)
				.post(body)
				.headers(headers)
				.build();

		return ServiceLocator.okHttpClient().newCall(request).execute();
	}

	public final void getAsync(Map<String, String> params, Callback callback) throws MalformedURLException, CharacterCodingException {

		Request request = new Request.Builder()
				.url(params == null ? url : UrlQueryKt.withQuery(url, params))
				.get()
				.headers(headers)
				.build();

		// enqueue returns at once, and the callback runs later on an OkHttp worker thread, not on
		// the caller's thread.
		ServiceLocator.okHttpClient().newCall(request).enqueue(callback);
	}

	public final Response getSync() throws IOException {

		Request request = new Request.Builder()
				.url(url)
				.get()
				.headers(headers)
				.build();

		return ServiceLocator.okHttpClient().newCall(request).execute();
	}
}
