/*
 * Runs as a task that hands each child of the state's source to the state's sink with the value 1,
 * then returns null.
 */
package o;

public final class ChildDrawTask implements Tasks.Task {
    private EventState state;

    public ChildDrawTask(EventState state) {
        this.state = state;
    }

    @Override
    public final Object call() {
        for (ChildRecord child : state.source.children()) {
            state.sink.accept(child, 1);
        }
        return null;
    }
}
