package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

public final class LockCheckListener implements LockNotifier.Listener {
    private AppLock lock;
    private FragmentManager fragmentManager;

    public LockCheckListener(AppLock lock, FragmentManager fragmentManager) {
        this.lock = lock;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onLockChanged(LockProperties props) {
        if (lock.isEnabled()) {
            if (AppLock.isSupported()) {
                // Shows the lock when no lock time is stored (-1) or more than the expiration time
                // has passed.
                long appLockTime = TimestampStore.elapsedSince("appLockTime");
                if (appLockTime == -1
                        || appLockTime > lock.getProperties().getExpirationTime() * 60_000) {
                    lock.execute(LockCommand.SHOW_LOCK, fragmentManager);
                }
            }
        }
    }
}
