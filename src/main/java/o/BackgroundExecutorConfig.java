package o;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

/**
 * Exposes the background Executor option of a camera config.
 */
public interface BackgroundExecutorConfig extends ConfigSource {

    /**
     * The {@link Config} option for a background {@link Executor}.
     */
    Config.Option<Executor> BACKGROUND_EXECUTOR =
            new ConfigOption<>("camerax.core.thread.backgroundExecutor", Executor.class,
                    null);
}
