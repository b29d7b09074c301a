/*
 * Runs a three-request HTTP sequence on a background task. It GETs a JSON document, merges
 * template-resolved body entries into it and PUTs it back. It then takes "rev" from the reply and
 * PUTs the file at attach.filepath as image/jpeg under the document url. Response data is stored
 * in a shared RenderValues, which resolves later templates. Once the task finishes, matching "on"
 * event targets are parsed as FunctionUris and executed on the same fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.MainApplication;
import o.BackgroundTask;
import core.FunctionUri;
import o.ServiceLocator;
import o.LogFacade;
import o.TemplateRenderer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {

	protected static final String TAG = SaveAttachFunction.class.getSimpleName();
	protected static final MainApplication mApp = MainApplication.instance;

	@Override
	public void execute(final Fragment frg) {
		LogFacade.debug("[Couch removal] - execute");

		// Shared by the background work and both callbacks. Response values written into it become
		// visible to later template resolution.
		final RenderValues rv = new RenderValues();
		Map<String, Object> params = getParameters();
		// The url is resolved on the calling thread, before any response values exist in `rv`.
		final String url = TemplateRenderer.resolve((String) params.get("url"), rv);
		final Map<String, String> headers = (Map<String, String>) params.get("headers");
		final Map<String, String> body = (Map<String, String>) params.get("body");
		final Map<String, Object> attach = (Map<String, Object>) params.get("attach");
		final List<Map<String, String>> events;
		events = (List<Map<String, String>>) params.get("on");

		new BackgroundTask() {
			@Override
			public void doInBackground() throws Exception {
				ObjectMapper json = ObjectMapperFactory.write();
				OkHttpClient client = ServiceLocator.okHttpClient();
				Map<String, String> resolvedHeaders = new HashMap<>();
				// The same header set, including the Content-Type added below, is sent with all
				// three requests.
				okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
				if (headers != null) {
					for (Map.Entry<String, String> entry : headers.entrySet()) {
						String resolvedKey = TemplateRenderer.resolve(entry.getKey(), rv);
						String resolvedValue = TemplateRenderer.resolve(entry.getValue(), rv);
						resolvedHeaders.put(resolvedKey, resolvedValue);
						headersBuilder.add(resolvedKey, resolvedValue);
					}
				}
				URL remoteUrl = new URL(url);
				String type = "application/json";
				headersBuilder.add("Content-Type", type);
				Response response = client.newCall(new okhttp3.Request.Builder()
						.url(remoteUrl)
						.headers(headersBuilder.build())
						.get()
						.build()).execute();
				String bodyString = response.body().string();
				int statusCode = response.code();
				Map<String, String> responseHeaders = new HashMap<>();
				for (String name : response.headers().names()) {
					responseHeaders.put(name, response.header(name));
				}
				// These are stored before the body entries are resolved, so body templates can
				// refer to the GET's status_code, headers and body.
				rv.put("status_code", statusCode);
				rv.put("localized_status_code", response.message());
				rv.put("headers", responseHeaders);
				rv.put("body", bodyString);
				Map<String, String> bodyMap;
				// A status from 200 to 399 parses the reply as a JSON object. Any other status
				// records the reply under "error" and starts from an empty map, and the PUT below
				// still runs. For example, a 404 GET PUTs only the resolved body entries.
				if (statusCode >= 200 && statusCode < 400) {
					bodyMap = json.readValue(bodyString, Map.class);
				} else {
					rv.put("error", bodyString);
					bodyMap = new HashMap<>();
				}
				// Resolved entries overwrite same-named fields of the fetched document.
				if (body != null) {
					for (Map.Entry<String, String> entry : body.entrySet()) {
						String resolvedKey = TemplateRenderer.resolve(entry.getKey(), rv);
						String resolvedValue = TemplateRenderer.resolve(entry.getValue(), rv);
						bodyMap.put(resolvedKey, resolvedValue);
					}
				}
				String bodyJson = json.writeValueAsString(bodyMap);
				response = client.newCall(new okhttp3.Request.Builder()
						.url(url)
						.headers(headersBuilder.build())
						.put(RequestBody.create(MediaType.parse("application/json"), bodyJson))
						.build()).execute();
				statusCode = response.code();
				String putBody = response.body().string();
				// The reply is expected to be a JSON object with a boolean "ok" and a string
				// "rev".
				if (statusCode >= 200 && statusCode < 400) {
					Map<String, Object> resultMap = json.readValue(putBody, Map.class);
					Boolean isOk = ((Boolean) resultMap.get("ok"));
					if (isOk) {

						String rev = ((String) resultMap.get("rev"));

						// For example, url "base/doc", name "photo.jpg" and rev "2-x" give
						// "base/doc/photo.jpg?rev=2-x".
						String attachUrl = url + "/" + attach.get("name") + "?rev=" + rev;
						String path = (String) attach.get("filepath");
						response = client.newCall(new okhttp3.Request.Builder()
								.url(attachUrl)
								.headers(headersBuilder.build())
								.put(RequestBody.create(MediaType.parse("image/jpeg"), new File(path)))
								.build()).execute();
						statusCode = response.code();
						// Only the status code is needed, so the response is closed without
						// reading its body.
						response.close();
						if (statusCode < 200 || statusCode >= 400) {
							throw new Exception("Failed to PUT attachment: " + statusCode + ", remote url: " + attachUrl);
						}
					} else {
						throw new Exception("Server replied non-ok status");
					}
				} else {
					throw new Exception("Failed to PUT doc: " + statusCode + ", remote url: " + remoteUrl);
				}
			}

			@Override
			public void onError(Throwable t) {
				// Overwrites any "error" stored from a failed GET with the throwable's message, so
				// failure targets can reference it.
				LogFacade.error(TAG, "Unable to save attachment", t);
				rv.put("error", t.getMessage());
				executeEvents("failure");
			}

			@Override
			public void onSuccess() {
				executeEvents("success");
			}

			// Runs every entry in "on" whose "event" equals the status case-insensitively, in list
			// order. Each target is resolved against `rv`, parsed and executed with the original
			// fragment. A missing "on" list does nothing.
			protected void executeEvents(String status) {
				RenderValues rva = rv;
				if (events == null) return;
				for (Map<String, String> evt : events) {
					String curEvent = evt.get("event");
					if (curEvent != null && curEvent.equalsIgnoreCase(status)) {
						String resolvedUri = TemplateRenderer.resolve(evt.get("target"), rva);
						FunctionUri fn = FunctionUri.parse(resolvedUri);
						PrireRoFunction spf = fn.createFunction();
						spf.execute(frg);
					}
				}
			}
		}.execute();
	}
}
