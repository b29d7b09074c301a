/*
 * Callback that shows the lock screen through the given fragment manager when a lock-properties
 * result arrives. It does so only if locking is active, a session exists and the stored lock time
 * has lapsed.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import core.PreferenceStore;

public final class LockCheckListener implements LockDataSource.Callback<LockProperties> {
    private AppLockManager lock;
    private FragmentManager fragmentManager;

    public LockCheckListener(AppLockManager lock, FragmentManager fragmentManager) {
        this.lock = lock;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onResult(LockProperties props) {
        if (lock.isLockActive()) {
            if (AppLockManager.hasSession()) {
                long appLockTime = PreferenceStore.elapsedSince("appLockTime");
                // A result of -1 from elapsedSince also shows the lock. The expiration time is
                // multiplied by 60,000, so a value of 5 sets a threshold of 300,000.
                if (appLockTime == -1
                        || appLockTime > lock.getProperties().getExpirationTime() * 60_000) {
                    lock.show(LockCommand.SHOW_LOCK, fragmentManager);
                }
            }
        }
    }
}
