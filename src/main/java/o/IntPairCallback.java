/*
 * Callback that receives a result made of two int values.
 */
package o;

public interface IntPairCallback {
    void onResult(int first, int second);
}
