/*
 * Extends FlowConsumer with a write method that reports a boolean outcome for each item.
 */
package app;

public interface ConditionalFlowConsumer<T> extends FlowConsumer<T> {
    boolean write(T t);
}
