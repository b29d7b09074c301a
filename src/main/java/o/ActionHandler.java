package o;

public interface ActionHandler {
    boolean onExecuteAction(final Action action);
}
