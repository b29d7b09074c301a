/*
 * Callback interface whose single method receives two int values.
 */
package o;

public interface WorkerParametersCallback {
    void onEvent(final int p0, final int p1);
}
