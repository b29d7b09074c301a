package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

/**
 * A deferred action that writes a signature to the enclosing picker's storage when its save flag
 * is set. Otherwise it does nothing.
 */
public final class SaveSignatureRunnable implements ThrowingAction {
    private SignaturePickerFragment.write owner;
    private boolean save;
    private Signature signature;

    public SaveSignatureRunnable(SignaturePickerFragment.write owner, boolean save, Signature signature) {
        this.owner = owner;
        this.save = save;
        this.signature = signature;
    }

    @Override
    public final void run() throws Exception {
        SignaturePickerFragment.write owner = this.owner;
        boolean save = this.save;
        Signature signature = this.signature;
        // Only persist the signature when saving was requested.
        if (save) {
            // The enclosing fragment is reached through the inner class's outer reference. Any
            // exception from write propagates out of run.
            owner.this$0.getSignatureStorage().write(signature);
        }
    }
}
