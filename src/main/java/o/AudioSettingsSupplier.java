/*
 * Builds an audio encoder configuration each time get() is called, reading the bit-rate range
 * fresh on every call. The profile's bit rate, channels and sample rate are passed to
 * BitRateMath.resolveBitRate together with the requested input channels (settings.write()), the
 * requested input sample rate (settings.RemoteActionCompatParcelizer()) and the range. The result
 * is combined with the stored device id and channel count.
 */
package o;

import android.util.Range;

import androidx.camera.video.internal.AudioSource;
import androidx.camera.video.internal.encoder.EncoderConfig;

public final class AudioSettingsSupplier implements ValueSupplier {
    private final String deviceId;
    private final int channelCount;
    private final BitRateRangeSource rangeSource;
    private final AudioSource.write settings;
    private final AudioProfileInfo bitRateSource;

    public AudioSettingsSupplier(String deviceId, int channelCount, BitRateRangeSource rangeSource, AudioSource.write settings, AudioProfileInfo bitRateSource) {
        this.deviceId = deviceId;
        this.channelCount = channelCount;
        this.rangeSource = rangeSource;
        this.settings = settings;
        this.bitRateSource = bitRateSource;
    }

    @Override
    public final Object get() {
        Range<Integer> range;
        range = rangeSource.getBitRateRange();
        // Scale the profile bit rate to the requested settings and clamp it to the range
        int bitRate = BitRateMath.resolveBitRate(bitRateSource.getBitRate(), settings.write(), bitRateSource.getChannels(), settings.RemoteActionCompatParcelizer(), bitRateSource.getSampleRate(), range);
        // The stored channelCount sets the config's channel count, while settings.write()
        // separately sets the input channel count, so the two values can differ.
        return EncoderConfig.builder().setDeviceId(deviceId).setChannelCount(channelCount).setInputChannels(settings.write()).setInputSampleRate(settings.RemoteActionCompatParcelizer()).setBitRate(bitRate).build();
    }
}
