/*
 * Reacts to fingerprint authentication events by updating a hint text and icon and reporting the
 * outcome to a Callback. Views are held weakly and each view update first checks its references,
 * so events that arrive after the views are gone change nothing on screen. An error shows a
 * message in an error color and schedules resetIndicatorTask 1600 ms later to restore the idle
 * hint; a fresh error restarts that delay. Setting cancelled stops both the error display and the
 * delayed onError report.
 */
package o;

import common.ViewUtils.Localizer;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {
    public final WeakReference<ImageView> iconView;
    public final FingerprintManager fingerprintManager;
    /**
     * Public flag read when an error arrives and again when the delayed error report fires, so
     * setting it within the 1600 ms window suppresses onError.
     */
    public boolean cancelled;
    public CancellationSignal cancellationSignal;
    private final Callback callback;
    private WeakReference<TextView> textView;
    private Localizer localizer = Localizer.getInstance();
    // Restores the idle sensor hint after an error was shown
    private Runnable resetIndicatorTask = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            if (textView.get() != null && iconView.get() != null) {
                textView.get().setTextColor(textView.get().getResources().getColor(2131099805, null));
                textView.get().setText(FingerprintAuthHandler.this.localizer.translate("app_lock.label.touch_sensor"));
                iconView.get().setImageResource(com.prirero.holcim19.R.drawable.ic_fp_40px);
            }
        }
    };

    public FingerprintAuthHandler(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Callback callback, byte marker) {
        this(fingerprintManager, imageView, textView, callback);
    }

    private FingerprintAuthHandler(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = new WeakReference<>(imageView);
        this.textView = new WeakReference<>(textView);
        this.callback = callback;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationError(int i, CharSequence charSequence) {
        // Errors are ignored once cancelled; otherwise the message shows and onError follows after
        // 1600 ms, giving the user time to read it.
        if (!this.cancelled && iconView.get() != null) {
            showError(charSequence);
            iconView.get().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    if (!FingerprintAuthHandler.this.cancelled) {
                        FingerprintAuthHandler.this.callback.onError();
                    }
                }
            }, 1600);
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        showError(charSequence);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationFailed() {
        showError(localizer.translate("app_lock.error.fingerprint_not_recognized"));
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // The pending reset is dropped so the idle hint is not restored over the success state;
        // with the text view gone, onAuthenticated is not called.
        if (textView.get() != null) {
            textView.get().removeCallbacks(resetIndicatorTask);
            callback.onAuthenticated();
        }
    }

    private void showError(CharSequence charSequence) {
        if (!(textView.get() == null || iconView.get() == null)) {
            iconView.get().setImageResource(com.prirero.holcim19.R.drawable.ic_fingerprint_error);
            textView.get().setText(charSequence);
            textView.get().setTextColor(textView.get().getResources().getColor(2131100095, null));
            // Removing before posting keeps a single pending reset, so two errors 1 s apart
            // restore the hint 1600 ms after the second.
            textView.get().removeCallbacks(resetIndicatorTask);
            textView.get().postDelayed(resetIndicatorTask, 1600);
        }
    }

    public interface Callback {
        void onAuthenticated();

        void onError();
    }

    /**
     * Plain holder exposing a FingerprintManager through a final field.
     */
    public static final class ManagerHolder {
        public final FingerprintManager manager;

        public ManagerHolder(FingerprintManager fingerprintManager) {
            this.manager = fingerprintManager;
        }
    }
}
