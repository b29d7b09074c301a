/*
 * When run, calls AudioView.write on the owning view if AudioView.read already returns the target;
 * otherwise it passes the target to IconCompatParcelizer.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorRunnable implements Runnable {
    private AudioView.read owner;
    private AudioViewState target;

    public AudioInspectorRunnable(AudioView.read owner, AudioViewState state) {
        this.owner = owner;
        this.target = state;
    }

    @Override
    public final void run() {
        if (AudioView.read(this.owner.this$0) == this.target) {
            AudioView.write(this.owner.this$0);
        } else {
            this.owner.this$0.IconCompatParcelizer(this.target);
        }
    }
}
