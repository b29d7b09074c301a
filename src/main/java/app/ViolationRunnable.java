/*
 * Runnable that, when run, hands its stored message and violation to
 * FragmentStrictMode.IconCompatParcelizer; with the no-argument constructor both fields stay null
 * until assigned.
 */
package app;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

public final class ViolationRunnable implements Runnable {
    public Violation violation;
    public String message;

    @Override
    public final void run() {
        FragmentStrictMode.IconCompatParcelizer(this.message, this.violation);
    }

    public ViolationRunnable(String message, Violation violation) {
        this.message = message;
        this.violation = violation;
    }

    public ViolationRunnable() {
    }

    /**
     * Plain settings holder with priority 0 and enabled false by default, while name and
     * description start as null.
     */
    public static final class Options {
        public int priority = 0;
        public boolean enabled = false;
        public String description;
        public String name;
    }
}
