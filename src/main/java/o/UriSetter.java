/*
 * Writes each value passed to set into a field of the wrapped Recorder, cast to Uri. A non-Uri
 * value throws ClassCastException.
 */
package o;

import android.net.Uri;

import androidx.camera.video.Recorder;

public final class UriSetter implements ValueSetter {
    public final Recorder recorder;

    public UriSetter(Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void set(Object obj) {
        recorder.MediaSessionCompat$ResultReceiverWrapper = (Uri) obj;
    }
}
