/*
 * A callback that receives one SpanSnapshot per accept call.
 */
package o;

public interface SnapshotListener
{
    void accept(final SpanSnapshot snapshot);
}
