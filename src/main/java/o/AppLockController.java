package o;

// What AppLockManager is to its callers: it keeps one listener told when the set-lock screen is dismissed.
public interface AppLockController {
    interface SetLockListener {
        void onSetLockDismissed();
    }
}
