/*
 * Configuration reporting an audio recording time limit and a recording sample rate.
 */
package o;

public interface AudioOptions extends BaseConfiguration {

    int getAudioRecordingTimeLimit();

    int getRecordingSampleRate();

    interface Builder extends BaseConfiguration.Builder<Builder> {

    }

}
