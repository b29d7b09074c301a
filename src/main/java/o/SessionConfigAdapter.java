/*
 * Fills a SessionConfig builder from a use case's settings, merging any existing SessionConfig
 * with Camera2 options read from the settings. It copies the existing device and session state
 * callbacks without duplicates, then sets the template type and option config, adds device,
 * session and capture callbacks, and passes a new option set plus extra options to the builder.
 * Each option lookup is given a default value, and one shared INSTANCE is exposed.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;

final class SessionConfigAdapter implements SessionConfig.AudioAttributesCompatParcelizer {
    static final SessionConfigAdapter INSTANCE = new SessionConfigAdapter();

    @Override
    public final void AudioAttributesCompatParcelizer(UseCaseSettings<?> resource, SessionConfig.write builder) {
        // A null result skips the merge, leaving the default template type and the config from
        // Configs.read in place.
        SessionConfig sessionConfig = resource.write((SessionConfig) null);
        Config mergedConfig = Configs.read();
        // Default template type, replaced by the existing session config's value when there is
        // one.
        int templateType = SessionConfig.RemoteActionCompatParcelizer().read.MediaBrowserCompat$CustomActionResultReceiver;
        if (sessionConfig != null) {
            templateType = sessionConfig.read.MediaBrowserCompat$CustomActionResultReceiver;
            // Callbacks are added only when not already in the builder's lists, so a callback
            // shared by both sources is registered once.
            for (CameraDevice.StateCallback stateCallback : sessionConfig.AudioAttributesCompatParcelizer) {
                if (!builder.read.contains(stateCallback)) {
                    builder.read.add(stateCallback);
                }
            }
            for (CameraCaptureSession.StateCallback stateCallback2 : sessionConfig.IconCompatParcelizer) {
                if (!builder.AudioAttributesCompatParcelizer.contains(stateCallback2)) {
                    builder.AudioAttributesCompatParcelizer.add(stateCallback2);
                }
            }
            builder.IconCompatParcelizer.read(sessionConfig.read.IconCompatParcelizer);
            // The existing session config's option config replaces the default one from
            // Configs.read.
            mergedConfig = sessionConfig.read.AudioAttributesCompatParcelizer;
        }
        // The chosen config, existing or default, becomes the builder's option set through
        // MutableOptions.write.
        builder.IconCompatParcelizer.write = MutableOptions.write(mergedConfig);
        Camera2ConfigReader options = new Camera2ConfigReader(resource);
        // A template type option in the settings overrides the value chosen above, which is passed
        // as the default; intValue unboxes the result.
        builder.IconCompatParcelizer.AudioAttributesImplApi26Parcelizer = options.config.RemoteActionCompatParcelizer(Camera2ConfigReader.TEMPLATE_TYPE_OPTION, Integer.valueOf(templateType)).intValue();
        DeviceStateCallbacks.Default defaultDeviceStateCallback = new DeviceStateCallbacks.Default();
        // Each callback option is read with a fresh default instance, and the result is added only
        // when the builder does not already hold it.
        CameraDevice.StateCallback stateCallback3 = options.config.RemoteActionCompatParcelizer(Camera2ConfigReader.DEVICE_STATE_CALLBACK_OPTION, defaultDeviceStateCallback);
        if (!builder.read.contains(stateCallback3)) {
            builder.read.add(stateCallback3);
        }
        SessionStateCallbacks.Default defaultSessionStateCallback = new SessionStateCallbacks.Default();
        CameraCaptureSession.StateCallback stateCallback4 = options.config.RemoteActionCompatParcelizer(Camera2ConfigReader.SESSION_STATE_CALLBACK_OPTION, defaultSessionStateCallback);
        if (!builder.AudioAttributesCompatParcelizer.contains(stateCallback4)) {
            builder.AudioAttributesCompatParcelizer.add(stateCallback4);
        }
        CaptureCallbacks.Default defaultCaptureCallback = new CaptureCallbacks.Default();
        CameraCaptureSession.CaptureCallback captureCallback = options.config.RemoteActionCompatParcelizer(Camera2ConfigReader.CAPTURE_CALLBACK_OPTION, defaultCaptureCallback);
        // The capture callback is wrapped in CaptureCallbackAdapter and handed to builder.write
        // without a duplicate check.
        builder.write(new CaptureCallbackAdapter(captureCallback));
        // Collects the callback set and the string option into a new option set, passed to the
        // builder before the extra options.
        MutableOptions sessionOptions = MutableOptions.create();
        Config.write callbackSetOption = Camera2ConfigReader.CALLBACK_SET_OPTION;
        CallbackSet defaultCallbackSet = CallbackSet.write();
        sessionOptions.put(callbackSetOption, (CallbackSet) options.config.RemoteActionCompatParcelizer(Camera2ConfigReader.CALLBACK_SET_OPTION, defaultCallbackSet));
        // The string option defaults to null, so the stored value may be null.
        sessionOptions.put(Camera2ConfigReader.STRING_OPTION, (String) options.config.RemoteActionCompatParcelizer(Camera2ConfigReader.STRING_OPTION, null));
        builder.IconCompatParcelizer.RemoteActionCompatParcelizer(sessionOptions);
        ExtraOptions extraOptions = options.getExtraOptions();
        // Extra options from the settings are passed to the builder last, after the session
        // options.
        builder.IconCompatParcelizer.RemoteActionCompatParcelizer(extraOptions);
    }
}
