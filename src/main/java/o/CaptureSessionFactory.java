/*
 * Picks and wraps a capture-session backend. Builder stores executors, a handler, a session
 * tracker and two QuirkRegistry snapshots, and its constructor evaluates several config checks
 * once. build() then creates either a TransitioningSessionBackend, which also receives both
 * snapshots, or a DefaultSessionBackend. The new factory exposes that backend through its public
 * field, and callers use the Backend methods to resolve surfaces, build a session config, open the
 * session, stop it, and get its executor.
 */
package o;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureSessionFactory {
    public final Backend backend;

    public interface Backend {
        /**
         * Resolves the deferrable surfaces into concrete Surfaces, with the wait bounded by the
         * timeout argument.
         */
        PendingResult<List<Surface>> getSurfaces(List<DeferrableSurface> list, long timeout);

        CaptureSessionConfig createSessionConfig(int i,
                                                 List<OutputSpec> list, SessionCallbacks.Listener captureSessionStateCallback);

        Executor getExecutor();

        boolean stop();

        /**
         * Opens a session on the camera device from the config and surfaces; the result carries no
         * value, only completion.
         */
        PendingResult<Void> open(CameraDevice cameraDevice, CaptureSessionConfig sessionConfig, List<DeferrableSurface> list);

    }
    /**
     * Package-private, so code outside the package obtains a factory only through Builder.build().
     */
    CaptureSessionFactory(Backend backend) {
        this.backend = backend;
    }

    public static final class Builder {
        private final Executor executor;
        private final Handler handler;
        private final QuirkRegistry.Snapshot primaryConfig;
        private final QuirkRegistry.Snapshot secondaryConfig;
        private final ScheduledExecutorService scheduler;
        private final SessionTracker sessionCallback;
        private final boolean useTransitioning;

        public Builder(Executor executor, ScheduledExecutorService scheduledExecutorService, Handler handler, SessionTracker extraSessionCallback, QuirkRegistry.Snapshot primaryConfig, QuirkRegistry.Snapshot secondaryConfig) {
            this.executor = executor;
            this.scheduler = scheduledExecutorService;
            this.handler = handler;
            this.sessionCallback = extraSessionCallback;
            this.primaryConfig = primaryConfig;
            this.secondaryConfig = secondaryConfig;
            androidx.compose.foundation.lazy.layout.DefaultLazyKey.RemoteActionCompatParcelizer flags = new androidx.compose.foundation.lazy.layout.DefaultLazyKey.RemoteActionCompatParcelizer(primaryConfig, secondaryConfig);
            // True if any of the three flags from the combined snapshot check is set, if the
            // primary snapshot's flag check is enabled, or if the secondary snapshot yields a
            // non-null value. Fixed at construction, so every build() from this builder picks the
            // same backend kind.
            this.useTransitioning = flags.read || flags.write || flags.IconCompatParcelizer
                    || new ConfigFlagCheck(primaryConfig).enabled
                    || new ConfigValueCheck(secondaryConfig).value != null;
        }

        public final CaptureSessionFactory build() {
            DefaultSessionBackend backend;
            if (this.useTransitioning) {
                // Assignable to a DefaultSessionBackend variable, so TransitioningSessionBackend
                // is a subtype of it.
                backend = new TransitioningSessionBackend(this.primaryConfig, this.secondaryConfig, this.sessionCallback, this.executor, this.scheduler, this.handler);
            } else {
                backend = new DefaultSessionBackend(this.sessionCallback, this.executor, this.scheduler, this.handler);
            }
            return new CaptureSessionFactory(backend);
        }
    }
}
