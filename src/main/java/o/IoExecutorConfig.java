/*
 * Declares the configuration option under which an Executor for I/O work is stored.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends ConfigHolder {
    public static final Config.Option<Executor> IO_EXECUTOR = new SimpleOption<>("camerax.core.io.ioExecutor", Executor.class, null);
}
