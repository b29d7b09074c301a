/*
 * Contract with two actions, start and flush, neither taking arguments.
 */
package o;

public interface PluginLifecycle {
    void flush();

    void start();
}
