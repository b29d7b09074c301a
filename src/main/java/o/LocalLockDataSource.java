/*
 * Keeps lock data in appLockPreferences as one string, the password and the fingerprint flag
 * joined by ';'; lock properties come from the bundled defaults through LoadDefaultLockTask.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public final class LocalLockDataSource implements LockDataSource {

    @Override
    public final void readLockProperties(Callback<LockProperties> callback) {
        new LoadDefaultLockTask(callback).execute();
    }

    @Override
    public final LockData readLockData() {
        String userData = ServiceLocator.getPreferences("appLockPreferences")
                .getString("appLockUserData", "");
        if (!userData.isEmpty()) {
            // Splitting at the last ';' lets the password itself contain semicolons: "a;b;true"
            // gives password "a;b" and flag true. An empty stored value yields null.
            int sep = userData.lastIndexOf(';');
            return new LockData(userData.substring(0, sep),
                    Boolean.parseBoolean(userData.substring(sep + 1)));
        }
        return null;
    }

    @Override
    public final void writeLockData(LockData lockData,
                                 Callback<LockData> callback) {
        ServiceLocator.getPreferences("appLockPreferences")
                .edit()
                .putString("appLockUserData", lockData.lockPassword + ";" + lockData.useFingerprint)
                .apply();
        // The callback runs right after the write is requested, on the caller's thread.
        callback.onComplete();
    }
}
