/*
 * When run, passes the audio view to every listener in the view's write collection through
 * onRemoveAudioInspector.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorRemover implements Runnable {
    private AudioView view;

    public AudioInspectorRemover(AudioView audioView) {
        this.view = audioView;
    }

    @Override
    public final void run() {
        for (AudioView.IconCompatParcelizer listener : this.view.write) {
            listener.onRemoveAudioInspector(this.view);
        }
    }
}
