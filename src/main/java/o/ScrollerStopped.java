/*
 * Immutable event holding an id, with its mode always fixed at 4.
 */
package o;

public final class ScrollerStopped {

    public final int mode;
    public final int id;

    public ScrollerStopped(int id) {
        this.id = id;
        this.mode = 4;
    }
}
