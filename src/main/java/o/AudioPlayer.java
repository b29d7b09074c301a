/*
 * Playback control contract: listeners added and removed here receive start, pause, resume, stop
 * and complete callbacks, while callers query position, duration and ready or resumed state and
 * can seek, pause, resume or toggle.
 */
package o;

public interface AudioPlayer {
    void addAudioPlaybackListener(final PlaybackListener listener);

    void exitAudioPlaybackMode();

    AudioModeController getAudioModeManager();

    int getCurrentPosition();

    int getDuration();

    boolean isReady();

    boolean isResumed();

    void pause();

    void removeAudioPlaybackListener(final PlaybackListener listener);

    void resume();

    void seekTo(final int p0);

    void toggle();

    public interface PlaybackListener {
        void onComplete();

        void onPause();

        void onResume();

        void onStart();

        void onStop();
    }
}
