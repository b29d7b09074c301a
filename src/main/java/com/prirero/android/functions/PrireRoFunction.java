/*
 * Turns a FunctionUri into an executable action: the nested enum maps the uri's scheme and name to
 * a handler class, which `create` instantiates reflectively before attaching the uri. Subclasses
 * implement `execute` against a calling Fragment and read their input through `getParameters`.
 * That input comes either from an already-parsed map on the uri or from a raw URL-encoded JSON
 * string, which Jackson converts. Static helpers merge key/value pairs into a request-style
 * parameter map, nesting one level deeper when the method is runscript.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.CategoryRowPair;
import core.FunctionUri;
import o.LogFacade;

public abstract class PrireRoFunction {

	/**
	 * Requires the handler class to have an accessible no-argument constructor. If instantiation
	 * throws any exception, the uri is logged and an EmptyFunction is returned, so callers get an
	 * object back instead of an exception.
	 */
	public static PrireRoFunction create(FunctionUri uri) {
		PrireRoFunctionType type = PrireRoFunctionType.fromUri(uri);
		try {
			Class<? extends PrireRoFunction> functionClass = type.handlerClass;
			PrireRoFunction function = functionClass.newInstance();
			// The uri is attached after construction, so subclasses can rely on `mUri` in
			// `execute` but not in their constructors.
			function.setUri(uri);
			return function;
		} catch (Exception e) {
			LogFacade.warn(TAG, "Unable to instantiate class from the uri: " + uri);
			return new EmptyFunction();
		}
	}

	protected static final String TAG = PrireRoFunction.class.getSimpleName();
	/**
	 * Stays null for instances built directly rather than through `create`.
	 */
	protected FunctionUri mUri;
	public abstract void execute(Fragment caller);

	/**
	 * Just add a single param to the parent parameters
	 */
	public static Map<String, Object> addParam(Map<String, Object> parameters, CategoryRowPair<String, Object> param) {
		return addParams(parameters, Collections.singletonList(param));
	}

	/**
	 * Add a list of the parameters to the parent parameters
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> addParams(Map<String, Object> parameters, List<CategoryRowPair<String, Object>> params) {
		// Null parameters, or null or empty params, return the given map reference unchanged.
		if (parameters != null && params != null && !params.isEmpty()) {
			boolean isChildParams = false;
			// The method name is matched case-insensitively. For example, {"method":"RunScript"}
			// plus the pair (a, 1) becomes params -> params -> {a: 1}; any other method gives
			// params -> {a: 1}.
			if (parameters.get("method") != null && ((String) parameters.get("method")).equalsIgnoreCase("runscript")) {
				if (parameters.get("params") == null) {
					parameters.put("params", new HashMap<String, Object>());
				}
				// An existing "params" value must be a HashMap, because it is cast to one here and
				// below.
				if (((HashMap) parameters.get("params")).get("params") == null) {
					((HashMap) parameters.get("params")).put("params", new HashMap<String, Object>());
				}
				isChildParams = true;
			} else {
				if (parameters.get("params") == null) {
					parameters.put("params", new HashMap<String, Object>());
				}
			}

			// A key that already exists, or that repeats within the list, is overwritten by the
			// later value.
			for (CategoryRowPair<String, Object> param : params) {
				if (isChildParams) {
					((HashMap) ((HashMap) parameters.get("params")).get("params")).put(param.first, param.second);
				} else {
					((HashMap) parameters.get("params")).put(param.first, param.second);
				}
			}
		}

		return parameters;
	}

	public <T> T getParameters(Class<T> type) {
		// Returns null when there is no uri or neither parameter form is present.
		if (mUri == null || (mUri.params == null && mUri.rawParams == null)) {
			return null;
		}
		try {
			final ObjectMapper objectMapper = ObjectMapperFactory.write();

			// The parsed map takes precedence over rawParams when both are set.
			if (mUri.params != null) {
				return objectMapper.convertValue(mUri.params, type);
			}

			String params = mUri.rawParams;
			// Escapes any percent sign not followed by two hex digits, so that URLDecoder does not
			// reject it. For example, "50%off" becomes "50%25off" and decodes back to "50%off",
			// while "%20" is left alone and decodes to a space.
			params = params.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			params = URLDecoder.decode(params, "UTF-8");
			return objectMapper.readValue(params, type);
		} catch (Exception e) {
			showWarningLog("Failed to parse: " + mUri.rawParams + e.getMessage());
			try {
				return type.newInstance();
			} catch (InstantiationException | IllegalAccessException ignored) {
			}
			return null;
		}
	}

	/**
	 * Returns the uri's own map object when present, so changes to it are visible through the uri.
	 * Otherwise it decodes rawParams, which ends in null on a parse failure because Map cannot be
	 * instantiated.
	 */
	public Map<String, Object> getParameters() {
		if (mUri != null && mUri.params != null) {
			return mUri.params;
		}

		return getParameters(Map.class);
	}

	public FunctionUri getUri() {
		return mUri;
	}

	protected void setUri(FunctionUri uri) {
		mUri = uri;
	}

	/**
	 * @return true if function will be performed before any application UI is started and without any UI
	 */
	public boolean isBeforeStartFunctionWithoutUi() {
		// True only when the uri sets noUi and the function is neither an OpenNav nor an Alert.
		return !(this instanceof OpenNavFunction
				|| this instanceof AlertFunction
		) && mUri != null && mUri.noUi;
	}

	@Override
	public String toString() {
		return "PrireRoFunction{" +
				"mUri=" + mUri +
				'}';
	}

	public void showWarningLog(String message) {
		LogFacade.warn(message);
	}

	public enum PrireRoFunctionType implements Serializable {
		Alert("alert", AlertFunction.class),
		CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
		CloseLastNav("closeLastNav", CloseLastNavFunction.class),
		Eval("eval", EvalFunction.class),
		FlushReplications("flushreplications", FlushReplicationsFunction.class),
		FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
		HttpReq("httpreq", HttpReqFunction.class),
		NativeCall("nativecall", NativeCallFunction.class),
		OpenNav("opennav", OpenNavFunction.class),
		PresentNav("presentnav", PresentNavFunction.class),
		OpenEventsList("openeventslist", OpenEventsListFunction.class),
		OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
		OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
		PlaySound("playsound", PlaySoundFunction.class),
		SaveAttach("saveattach", SaveAttachFunction.class),
		ShowNav("shownav", ShowNavFunction.class),
		SystemFunction("", SystemFunction.class),
		Vibrate("vibrate", VibrateFunction.class),
		AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
		AddContactFunction("nativeaddressbook", AddContactFunction.class),
		RunScriptFunction("runscript", RunScriptFunction.class),
		OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
		SignalFunction("signalhandler", SignalFunction.class),
		StepsFunction("steps", StepsFunction.class),
		PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
		ResetNavigation("resetnavigation", ResetNavigationFunction.class),
		ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
		ShareExternal("shareexternal", ShareExternalFunction.class),
		Logout("logout", LogoutFunction.class),
		PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
		ActivateEvent("activateevent", ActivateEventFunction.class),
		ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
		BlockUser("blockuser", BlockUserFunction.class),
		ShowInAppMessage("showinappmessage", ShowInAppMessageFunction.class),
		UnknownFunction("", EmptyFunction.class),
		;

		/**
		 * Compared case-insensitively against the uri name in `fromUri`.
		 */
		final String stringValue;
		final Class<? extends PrireRoFunction> handlerClass;

		PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
			this.stringValue = stringValue;
			this.handlerClass = handlerClass;
		}

		public final String getStringValue() {
			return stringValue;
		}

		/**
		 * A null uri or scheme gives UnknownFunction, and any scheme other than "prirero" gives
		 * SystemFunction whatever the name. Otherwise the first case-insensitive name match in
		 * declaration order wins. So a prirero uri with an empty name resolves to SystemFunction,
		 * declared before UnknownFunction, while a null name matches nothing and falls through to
		 * UnknownFunction.
		 */
		protected static PrireRoFunctionType fromUri(FunctionUri uri) {
			if (uri == null || uri.scheme == null) {
				return UnknownFunction;
			}

			final String functionName = uri.name;
			if (!uri.scheme.equalsIgnoreCase("prirero")) {
				return SystemFunction;
			}

			for (PrireRoFunctionType prireRoFunctionType : values()) {
				if (prireRoFunctionType.stringValue.equalsIgnoreCase(functionName)) {
					return prireRoFunctionType;
				}
			}
			return UnknownFunction;
		}
	}
}
