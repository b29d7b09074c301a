/*
 * Base for tasks that turn an input of type S into a result of type T.
 */
package app;

import com.google.mlkit.common.MlKitException;

public abstract class ModelTask<T, S extends TaskInput> extends TaskBase {
    public ModelTask() {
    }

    protected ModelTask(TaskOptions options) {
        super(options);
    }

    public abstract T run(S input) throws MlKitException;
}
