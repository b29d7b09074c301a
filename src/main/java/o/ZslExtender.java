/*
 * Extends the default capture option applier for image capture. After the base options are
 * applied, it adds a CONTROL_ENABLE_ZSL request option chosen from the config's capture mode, but
 * only on devices where ZslQuirk is registered. All callers share the single INSTANCE.
 */
package o;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

final class ZslExtender extends CaptureOptionsApplier {
    static final ZslExtender INSTANCE = new ZslExtender(new ZslHelper());
    private final ZslHelper config;

    private ZslExtender(ZslHelper builder) {
        this.config = builder;
    }

    @Override
    public final void applyOptions(UseCaseOptions<?> config, CaptureSettings.Builder extender) {
        super.applyOptions(config, extender);
        // The base options are applied before this type check, so a config of the wrong type has
        // already changed the builder when the exception is thrown.
        if (config instanceof ImageCaptureOptions) {
            ImageCaptureOptions imageCaptureConfig = (ImageCaptureOptions) config;
            RequestOptions.Builder configBuilder = new RequestOptions.Builder();
            if (imageCaptureConfig.containsOption(ImageCaptureOptions.CAPTURE_MODE)) {
                Config.Option<Integer> captureModeOption = ImageCaptureOptions.CAPTURE_MODE;
                int captureMode = imageCaptureConfig.getConfig().retrieveOption(captureModeOption).intValue();
                // With the quirk present, mode 0 sets ZSL to TRUE and mode 1 sets it to FALSE; any
                // other mode adds nothing.
                if (((ZslQuirk) DeviceQuirkRegistry.get(ZslQuirk.class)) != null) {
                    if (captureMode != 0) {
                        if (captureMode == 1) {
                            CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                            Boolean bool = Boolean.FALSE;
                            Config.Option optionsBuilder = RequestOptions.optionFor(key);
                            configBuilder.options.insertOption(optionsBuilder, bool);
                        }
                    } else {
                        CaptureRequest.Key<Boolean> key2 = CaptureRequest.CONTROL_ENABLE_ZSL;
                        Boolean bool2 = Boolean.TRUE;
                        Config.Option optionsBuilder2 = RequestOptions.optionFor(key2);
                        configBuilder.options.insertOption(optionsBuilder2, bool2);
                    }
                }
            }
            // A RequestOptions is added even when it is empty, for example when the quirk is
            // absent or no capture mode is set.
            extender.addOptions(new RequestOptions(ImmutableOptions.from(configBuilder.options)));
            return;
        }
        throw new IllegalArgumentException("config is not ImageCaptureConfig");
    }
}
