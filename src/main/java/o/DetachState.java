/*
 * Carries a single public mutable flag, attached, which starts as false.
 */
package o;

public final class DetachState {
    public boolean attached;
}
