/*
 * Collects static device queries and UI helpers: display scaling, camera and fingerprint checks,
 * soft keyboard control, OS version tests and the current language. Display metrics and density
 * are read once when the class loads, from MainApplication.instance, so that instance must already
 * be set before anything here is first used. Locale and language are cached lazily in static
 * fields shared by getLocale, languageCode, getCachedLanguage and getLanguage, and clearCache
 * resets them together so the next call rereads Locale.getDefault().
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public final class DeviceUtils {

    private static String cachedLanguage, cachedLanguageNormalized;
    private static Locale locale;
    private static MainApplication app = MainApplication.instance;
    private static DisplayMetrics displayMetrics;
    private static float density;

    static {
        // Runs once at class load; density is copied out as a float for scaleByDensity, while
        // dpToPx uses the stored DisplayMetrics object.
        Resources res = app.getApplicationContext().getResources();
        displayMetrics = res.getDisplayMetrics();
        density = DeviceUtils.displayMetrics.density;
    }

    public static float dpToPx(float dp) {
        // Converts density-independent pixels with the platform formula, e.g. 16 dp at a density
        // of 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static String model() {
        return Build.MODEL;
    }

    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPlatform() {
        return "android";
    }

    public static boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Both conditions must hold: at least one camera id from CameraManager, then the
        // FEATURE_CAMERA system feature.
        if (cameraCount(context) > 0) {
            return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        }
        return false;
    }

    /**
     * The full-screen QR code takes the camera's place on the scan screen, so it is offered only
     * where there is a camera to switch back to.
     */
    public static boolean supportsQrCodeScreen(Activity activity) {
        return activity != null && hasCamera(activity);
    }

    private static int cameraCount(Context context) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // A CameraAccessException counts as zero cameras, so hasCamera then returns false.
            return cameraManager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public static void showKeyboard(Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method is not yet serving this view, the request goes through
        // showKeyboardDelayed instead of being sent now.
        if (imm.isActive(view)) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            showKeyboardDelayed(context, view);
        }
    }

    public static void showKeyboardDelayed(Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sends SHOW_FORCED 500 ms later through the view's message queue, using the manager
        // fetched now and captured by the lambda.
        view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_FORCED), 500);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 places no condition on how the keyboard was shown; the view only supplies the
        // window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAtLeastM() {
        return VERSION.SDK_INT >= VERSION_CODES.M;
    }

    public static boolean isAtLeastO() {
        return VERSION.SDK_INT >= VERSION_CODES.O;
    }

    public static boolean isAtLeastQ() {
        return VERSION.SDK_INT >= VERSION_CODES.Q;
    }

    public static boolean isAtLeastT() {
        return VERSION.SDK_INT >= VERSION_CODES.TIRAMISU;
    }

    public static String androidVersionName() {
        // Lollipop through Pie map to fixed strings, e.g. SDK 23 gives "6.0"; any other level
        // falls back to Build.VERSION.RELEASE as reported.
        switch (VERSION.SDK_INT) {
            case VERSION_CODES.LOLLIPOP:
                return "5.0";
            case VERSION_CODES.LOLLIPOP_MR1:
                return "5.1";
            case VERSION_CODES.M:
                return "6.0";
            case VERSION_CODES.N:
                return "7.0";
            case VERSION_CODES.N_MR1:
                return "7.1";
            case VERSION_CODES.O:
                return "8.0";
            case VERSION_CODES.O_MR1:
                return "8.1";
            case VERSION_CODES.P:
                return "9.0";
        }
        return VERSION.RELEASE;
    }

    public static boolean hasFingerprint(Context context) throws SecurityException {
        // The fingerprint service exists only from API 23, so older devices get false; a null
        // manager also yields false, and a SecurityException from the platform call passes to the
        // caller.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            return manager != null && manager.isHardwareDetected();
        }
        return false;
    }

    private static String normalizeLanguage(String language) {
        // Maps the legacy codes Java's Locale can report to current ones, e.g. "iw" becomes "he";
        // any other code is only lower-cased.
        String lang = language.toLowerCase().intern();

        switch (lang) {
            case "in":
                return "id";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            default:
                return lang;
        }
    }

    public static Locale getLocale() {
        if (locale == null) {
            // The default locale is read once and kept until clearCache, so later default changes
            // are not seen before then.
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static String languageCode() {
        // Computes getCachedLanguage's value if needed and copies it, so both methods return the
        // same normalized code until clearCache.
        if (cachedLanguageNormalized == null) {
            if (cachedLanguage == null) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                cachedLanguage = normalizeLanguage(locale.getLanguage());
            }
            cachedLanguageNormalized = cachedLanguage;
        }
        return cachedLanguageNormalized;
    }

    public static String getCachedLanguage() {
        if (cachedLanguage == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            cachedLanguage = normalizeLanguage(locale.getLanguage());
        }
        return cachedLanguage;
    }

    /**
     * Clears all three cached values together, after which the next lookup rereads
     * Locale.getDefault().
     */
    public static void clearCache() {
        cachedLanguage = null;
        locale = null;
        cachedLanguageNormalized = null;
    }

    public static String getLanguage() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Unlike getCachedLanguage, returns the code without normalization, so a legacy code such
        // as "in" comes back unchanged.
        return locale.getLanguage();
    }

    // Multiplies by the display density
    public static float scaleByDensity(float value) {
        // Uses the density read at class load, e.g. 10 at density 3.0 gives 30.
        return value * density;
    }

    public static int getScreenWidth(Activity activity) {
        // Reads the default display through the activity's window manager, so the activity must
        // not be null; the width is in pixels.
        DisplayMetrics size = new DisplayMetrics();
        WindowManager wm = activity.getWindowManager();
        wm.getDefaultDisplay().getMetrics(size);
        return size.widthPixels;
    }

    public static Boolean isLandscape() {
        // Reads the application's current configuration on each call; the boxed result is never
        // null.
        Configuration configuration = app.getResources().getConfiguration();
        return Configuration.ORIENTATION_LANDSCAPE == configuration.orientation;
    }

    public static void setSecureFlag(Activity activity) {
        // FLAG_SECURE is passed as both flags and mask so only that bit changes, keeping the
        // window out of screenshots; a null activity is ignored.
        if (activity != null) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        // Returns when nothing has focus, because the focused view supplies the window token.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
