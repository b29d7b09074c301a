/*
 * Exposes a video capture use-case configuration backed by an OptionsBundle. Each getter either
 * delegates straight to the bundle or calls retrieveOption with a fixed option key and a fallback
 * value. getConfig is the single access point, so containsOption, findOptions, listOptions and the
 * priority queries all reach the same bundle given at construction. Nothing is cached; every call
 * reads the bundle again. The input format is the only value not read from the bundle.
 */
package o;

import android.util.Size;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.video.VideoOutput;

import java.util.List;
import java.util.Set;

/**
 * Config that forwards all option lookups to a backing options bundle.
 *
 * @param <T> the {@link VideoOutput} type for this config.
 */
public final class ForwardingVideoCaptureConfig<T extends VideoOutput> implements
        UseCaseConfig<VideoCaptureUseCase<T>>, ImageOutputConfig,
        ThreadConfig {

    /** Option holding the video output. */
    public static final Config.Option<VideoOutput> VIDEO_OUTPUT_OPTION =
            new ConfigOption<>(
                    "camerax.video.VideoCapture.videoOutput", VideoOutput.class, null);

    /**
     * The backing bundle, stored by reference, so the caller that built it shares it with this
     * config.
     */
    private final OptionsBundle mConfig;

    /**
     * Takes the bundle as is; no option is checked or defaulted at construction.
     */
    public ForwardingVideoCaptureConfig(OptionsBundle config) {
        mConfig = config;
    }

    @Override
    public final Config getConfig() {
        // Every delegating method goes through this getter, so it is the single place where the
        // backing bundle is reached.
        return mConfig;
    }

    @Override
    public final boolean containsOption(Config.Option<?> id) {
        return getConfig().containsOption(id);
    }

    @Override
    public final void findOptions(String idSearchString, Config.OptionMatcher matcher) {
        getConfig().findOptions(idSearchString, matcher);
    }

    /**
     * Returns -1 when the bundle has no mirror mode entry.
     */
    @Override
    public final int getMirrorMode() {
        return retrieveOption(ImageOutputConfig.OPTION_MIRROR_MODE, -1);
    }

    @Override
    public final CameraSelector getCameraSelector(CameraSelector valueIfMissing) {
        return retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, valueIfMissing);
    }

    @Override
    public final CaptureConfig.OptionUnpacker getCaptureOptionUnpacker(CaptureConfig.OptionUnpacker valueIfMissing) {
        return retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, valueIfMissing);
    }

    @Override
    public final CaptureConfig getDefaultCaptureConfig(CaptureConfig valueIfMissing) {
        return retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, valueIfMissing);
    }

    @Override
    public final Size getDefaultResolution(Size valueIfMissing) {
        return retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, valueIfMissing);
    }

    @Override
    public final SessionConfig getDefaultSessionConfig(SessionConfig valueIfMissing) {
        return retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, valueIfMissing);
    }

    @Override
    public final Size getMaxResolution(Size valueIfMissing) {
        return retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, valueIfMissing);
    }

    @Override
    public final Config.OptionPriority getOptionPriority(Config.Option<?> opt) {
        return getConfig().getOptionPriority(opt);
    }

    @Override
    public final Set<Config.OptionPriority> getPriorities(Config.Option<?> option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final SessionConfig.OptionUnpacker getSessionOptionUnpacker(SessionConfig.OptionUnpacker valueIfMissing) {
        return retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, valueIfMissing);
    }

    @Override
    public final List getSupportedResolutions(List valueIfMissing) {
        return retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, valueIfMissing);
    }

    /**
     * Defaults to 0 when no occupancy priority is stored.
     */
    @Override
    public final int getSurfaceOccupancyPriority() {
        return retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0);
    }

    /**
     * Unlike the other getters this passes no fallback, so what an absent option yields is left to
     * the bundle; hasTargetAspectRatio tells callers whether the entry exists.
     */
    @Override
    public final int getTargetAspectRatio() {
        return retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    @Override
    public final String getTargetName(String valueIfMissing) {
        return retrieveOption(TargetConfig.OPTION_TARGET_NAME, valueIfMissing);
    }

    @Override
    public final Size getTargetResolution(Size valueIfMissing) {
        return retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, valueIfMissing);
    }

    @Override
    public final int getTargetRotation(int valueIfMissing) {
        return retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, valueIfMissing);
    }

    @Override
    public final UseCase.write getUseCaseEventCallback(UseCase.write valueIfMissing) {
        return retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, valueIfMissing);
    }

    /**
     * Tests only that the key is present, not what value it holds.
     */
    @Override
    public final boolean hasTargetAspectRatio() {
        return containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    @Override
    public final Set<Config.Option<?>> listOptions() {
        return getConfig().listOptions();
    }

    @Override
    public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> id) {
        return getConfig().retrieveOption(id);
    }

    /**
     * Every getter with a valueIfMissing parameter ends here, passing its fallback to the bundle
     * unchanged.
     */
    @Override
    public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> id, ValueT valueIfMissing) {
        return getConfig().retrieveOption(id, valueIfMissing);
    }

    @Override
    public final <ValueT> ValueT retrieveOptionWithPriority(Config.Option<ValueT> id, Config.OptionPriority priority) {
        // Asks the bundle for the option's value at the given priority rather than for its usual
        // lookup.
        return getConfig().retrieveOptionWithPriority(id, priority);
    }

    /**
     * The format is fixed rather than read from the bundle, so storing an input-format option has
     * no effect on this result.
     */
    @Override
    public final int getInputFormat() {
        // ImageFormat.PRIVATE
        return 34;
    }
}
