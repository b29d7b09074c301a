package o;

import com.pspdfkit.ui.audio.AudioView;

/**
 * Runs later for an AudioView.write owner and branches on whether the owner's view already holds
 * target.
 */
public final class DelayedAudioViewRunnable implements Runnable {

    @Override
    public final void run() {
        AudioView.write audioViewWrite = owner;
        AudioController targetValue = target;
        // The view already holds this controller
        if (AudioView.IconCompatParcelizer(audioViewWrite.this$0) == targetValue) {
            AudioView.write(audioViewWrite.this$0);
            return;
        }
        audioViewWrite.this$0.RemoteActionCompatParcelizer(targetValue);
    }

    private AudioView.write owner;
    private AudioController target;

    /**
     * Instantiates a new Delayed audio view runnable.
     *
     * @param owner  the owner
     * @param target the target
     */
    public DelayedAudioViewRunnable(AudioView.write owner,
        AudioController target) {
        this.owner = owner;
        this.target = target;
    }
}
