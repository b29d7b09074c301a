/*
 * A Runnable that, when run, tells each listener in the view's write collection to show the audio
 * inspector for that same view.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorNotifier implements Runnable {

    private AudioView view;

    public AudioInspectorNotifier(AudioView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        for (AudioView.IconCompatParcelizer listener : view.write) {
            listener.onDisplayAudioInspector(view);
        }
    }
}
