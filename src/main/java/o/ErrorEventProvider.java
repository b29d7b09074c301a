/*
 * Builds a new BackgroundRunner on each get call from an executor and from selection, swipe and
 * position state, each pulled from its own Dependency.
 */
package o;

import java.util.concurrent.Executor;

public final class ErrorEventProvider implements Injection.InstanceSource<BackgroundRunner> {
    private final Dependency<Executor> executorProvider;
    private final Dependency<SelectionState> changedProvider;
    private final Dependency<SwipeState> swipedProvider;
    private final Dependency<PositionState> positionProvider;

    /**
     * Only stores the dependencies; none is read until get is called.
     */
    public ErrorEventProvider(Dependency<Executor> executor, Dependency<SelectionState> changed, Dependency<SwipeState> swiped, Dependency<PositionState> position) {
        this.executorProvider = executor;
        this.changedProvider = changed;
        this.swipedProvider = swiped;
        this.positionProvider = position;
    }

    /**
     * Dependencies are read on every call instead of being cached in fields, then passed in the
     * constructor's argument order.
     */
    @Override
    public final Object get() {
        Executor executor = executorProvider.get();
        SelectionState changed = changedProvider.get();
        SwipeState swiped = swipedProvider.get();
        PositionState position = positionProvider.get();
        return new BackgroundRunner(executor, changed, swiped, position);
    }
}
