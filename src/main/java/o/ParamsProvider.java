/*
 * Builds an AccessibilityEvents.Params on each get call. It asks seven factories for their values
 * and passes them to the constructor. The class keeps the factories rather than their results, so
 * values are fetched on every get call and not when the provider is constructed.
 */
package o;

import android.content.Context;
import com.google.android.datatransport.runtime.backends.BackendRegistry;

import java.util.concurrent.Executor;

public final class ParamsProvider
        implements Providers.Provider<AccessibilityEvents.Params> {
    private final Factory<Context> context;
    /**
     * The field named dimensions supplies the BackendRegistry, which becomes the second
     * constructor argument.
     */
    private final Factory<BackendRegistry> dimensions;
    private final Factory<Changed> changed;
    private final Factory<Swiped> swiped;
    private final Factory<Executor> executor;
    private final Factory<Tasks> tasks;
    private final Factory<Positions> positions;

    public ParamsProvider(final Factory<Context> context,
                          final Factory<BackendRegistry> dimensions,
                          final Factory<Changed> changed,
                          final Factory<Swiped> swiped,
                          final Factory<Executor> executor,
                          final Factory<Tasks> tasks,
                          final Factory<Positions> positions) {
        this.context = context;
        this.dimensions = dimensions;
        this.changed = changed;
        this.swiped = swiped;
        this.executor = executor;
        this.tasks = tasks;
        this.positions = positions;
    }

    @Override
    public final AccessibilityEvents.Params get() {
        // Values are fetched in the constructor's parameter order and passed by position.
        // Reordering either list changes which object fills which slot, and a mismatch between
        // same-typed slots would not be caught by the compiler.
        final Context context = this.context.get();
        final BackendRegistry dimensions = this.dimensions.get();
        final Changed changed = this.changed.get();
        final Swiped swiped = this.swiped.get();
        final Executor executor = this.executor.get();
        final Tasks tasks = this.tasks.get();
        final Positions positions = this.positions.get();
        return new AccessibilityEvents.Params(context, dimensions, changed, swiped, executor, tasks, positions);
    }
}
