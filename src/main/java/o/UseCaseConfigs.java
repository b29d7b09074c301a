/*
 * Builds the default configuration for a camera use case from its capture type and capture mode.
 * getConfig fills a mutable option bundle with a session config, a capture config, a handler for
 * each, a maximum resolution for previews and the current display rotation. It then freezes the
 * bundle into an immutable copy. The DisplayInfo obtained at construction is shared across calls
 * and keeps the computed preview size.
 */
package o;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class UseCaseConfigs implements UseCaseConfigFactory {
    final DisplayInfo cameraInfo;

    public UseCaseConfigs(Context context) {
        this.cameraInfo = DisplayInfo.getInstance(context);
    }

    @Override
    public final Config getConfig(CaptureType captureType, int captureMode) {
        int i;
        MutableOptions mutableOptionsBundle = MutableOptions.create();
        SessionConfig.write builder = new SessionConfig.write();
        // Session template by type: image capture uses 5 when captureMode is 2 and 1 otherwise,
        // video uses 3, and analysis and preview use 1; any other type leaves the template unset.
        switch (captureType) {
            case IMAGE_CAPTURE:
                if (captureMode == 2) {
                    i = 5;
                } else {
                    i = 1;
                }
                builder.IconCompatParcelizer.templateType = i;
                break;
            case VIDEO_CAPTURE:
                builder.IconCompatParcelizer.templateType = 3;
                break;
            case IMAGE_ANALYSIS:
            case PREVIEW:
                builder.IconCompatParcelizer.templateType = 1;
                break;
        }
        // Only previews on devices where the registry reports the preview tonemap quirk get an
        // extra TONEMAP_MODE request option with the value 2.
        if (captureType == CaptureType.PREVIEW && ((PreviewTonemapQuirk) DeviceQuirkRegistry.get(PreviewTonemapQuirk.class)) != null) {
            RequestOptions.Builder configBuilder = new RequestOptions.Builder();
            CaptureRequest.Key<Integer> key = CaptureRequest.TONEMAP_MODE;
            Integer num = Integer.valueOf(2);
            Config.Option optionsBuilder = RequestOptions.optionFor(key);
            configBuilder.options.insertOption(optionsBuilder, num);
            builder.IconCompatParcelizer.addOptions(new RequestOptions(ImmutableOptions.from(configBuilder.options)));
        }
        mutableOptionsBundle.insertOption(UseCaseOptions.OPTION_SESSION_CONFIG, builder.AudioAttributesCompatParcelizer());
        // The session config is stored together with the shared applier that will later use it.
        mutableOptionsBundle.insertOption(UseCaseOptions.OPTION_SESSION_CONFIG_HANDLER, SessionConfigApplier.INSTANCE);
        CaptureSettings.Builder build = new CaptureSettings.Builder();
        // The capture template mostly follows the session template, but image capture with a mode
        // other than 2 uses 2 here instead of 1; with mode 2 both templates are 5.
        switch (captureType) {
            case IMAGE_CAPTURE:
                build.templateType = captureMode != 2 ? 2 : 5;
                break;
            case VIDEO_CAPTURE:
                build.templateType = 3;
                break;
            case IMAGE_ANALYSIS:
            case PREVIEW:
                build.templateType = 1;
                break;
        }
        mutableOptionsBundle.insertOption(UseCaseOptions.OPTION_CAPTURE_CONFIG, build.build());
        // Only image capture gets ZslExtender, which adds zero-shutter-lag request options; every
        // other type gets the default applier.
        mutableOptionsBundle.insertOption(UseCaseOptions.OPTION_CAPTURE_CONFIG_HANDLER, captureType == CaptureType.IMAGE_CAPTURE ? ZslExtender.INSTANCE : CaptureOptionsApplier.DEFAULT);
        if (captureType == CaptureType.PREVIEW) {
            Config.Option maxResolution = ImageOutputOptions.MAX_RESOLUTION;
            DisplayInfo displayInfo = this.cameraInfo;
            Size previewSize;
            // The preview size is computed once and then cached.
            if (displayInfo.previewSize != null) {
                previewSize = displayInfo.previewSize;
            } else {
                displayInfo.previewSize = displayInfo.computePreviewSize();
                previewSize = displayInfo.previewSize;
            }
            mutableOptionsBundle.insertOption(maxResolution, previewSize);
        }
        // Unlike the preview size, the rotation is read from the display on every call, so it
        // follows the current orientation.
        mutableOptionsBundle.insertOption(ImageOutputOptions.TARGET_ROTATION, Integer.valueOf(this.cameraInfo.getDisplay().getRotation()));
        return ImmutableOptions.from(mutableOptionsBundle);
    }
}
