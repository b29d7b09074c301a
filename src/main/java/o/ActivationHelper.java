/*
 * Loads the activation (login) configuration from the saved server URL, or from the application's
 * default when none is saved, and falls back to a bundled asset JSON on any failure. Both load
 * paths store the config's i18n map in shared static state. getI18nString and resolveString then
 * look strings up in that map through the translator, and they return empty strings until a load
 * has stored a map.
 */
package o;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import common.RemoteUrlLoader;
import common.ViewUtils;
import okhttp3.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ActivationHelper {
    private static final ViewUtils.Localizer client;
    private static final MainApplication context;
    private static final String TAG = "ActivationHelper";
    /**
     * Shared translation map, null before any load and while a fallback load is running.
     */
    private static Map<String, Object> i18n;

    static {
        context = MainApplication.getInstance();
        client = ServiceLocator.getTranslator();
    }

    public static ActivationInfo loadActivationInfo() throws IOException {
        String s = ServiceLocator.getSettings().getServerUrl();
        // An empty saved server URL means none was configured, so the application's default base
        // is used.
        if (s.isEmpty()) {
            s = ActivationHelper.context.getDefaultServerUrl();
        }
        final Request request = new Request.Builder().url(ObfuscatedStrings.loginConfigUrl(s)).build();
        ActivationInfo activationInfo;
        try {
            final InputStream byteStream = RemoteUrlLoader.execute(request).body().byteStream();
            final ActivationInfo value = ObjectMapperFactory.getMapper().readValue(byteStream, ActivationInfo.class);
            byteStream.close();
            // The map is stored before the pages check, so a response without pages leaves its
            // i18n here until the fallback below replaces it.
            ActivationHelper.i18n = value.i18n;
            activationInfo = value;
            // A config with no pages counts as a failure and goes to the asset fallback, just like
            // a network or parse error.
            if (value.pages == null) {
                throw new Exception("no pages from the api");
            }
        }
        catch (Exception ex) {
            LogFacade.error(TAG, "Unable to load login config [1720]", ex);
            ErrorDialogHelper.reportError(1720, "activation.login_conf_failed");
            // Errors from the fallback itself are not caught here and propagate to the caller.
            activationInfo = loadFallbackInfo();
        }
        return activationInfo;
    }

    public static ActivationInfo loadFallbackInfo() throws IOException {
        ActivationHelper.i18n = null;
        final InputStream open = ActivationHelper.context.getResources().getAssets().open("login_conf_fallback.json");
        final ActivationInfo activationInfo = ObjectMapperFactory.getMapper().readValue(open, ActivationInfo.class);
        open.close();
        ActivationHelper.i18n = activationInfo.i18n;
        return activationInfo;
    }

    public static String getI18nString(final String s) {
        if (ActivationHelper.i18n == null) {
            return "";
        }
        return ActivationHelper.client.find(s, ActivationHelper.i18n);
    }

    /**
     * Prefers the translation of key s from the loaded map. When s is null or empty, or its lookup
     * gives s back (case ignored), it looks up s2 with the one-argument find instead. Example:
     * with s = "btn.ok" absent from the map, the lookup returns "btn.ok", so the result is
     * find(s2).
     */
    public static String resolveString(final String s, final String s2) {
        if (ActivationHelper.i18n == null) {
            return "";
        }
        if (s == null || s.isEmpty()) {
            return ActivationHelper.client.find(s2);
        }
        // A lookup that returns the key itself means the key has no translation.
        if (ActivationHelper.client.find(s, ActivationHelper.i18n).equalsIgnoreCase(s)) {
            return ActivationHelper.client.find(s2);
        }
        return ActivationHelper.client.find(s, ActivationHelper.i18n);
    }
}
