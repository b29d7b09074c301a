/*
 * Holds a single shared instance through a nested holder class and reads a stored reset code from
 * the "appLockPreferences" preferences.
 */
package o;

public final class AppLockStore {

    public static final class Holder {
        private static final AppLockStore instance = new AppLockStore((byte) 0);

        public static AppLockStore getInstance() {
            return instance;
        }
    }

    public static ResetAppCode getResetAppCode() {
        String string = ServiceLocator.getPreferences("appLockPreferences").getString("resetAppCode", "");
        // An empty string, which is also the default when the key is absent, means nothing is
        // stored, so callers get null.
        if (!string.isEmpty()) {
            return new ResetAppCode(string);
        }
        return null;
    }

    AppLockStore(byte b) {
        this();
    }

    private AppLockStore() {
    }
}
