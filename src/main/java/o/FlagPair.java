/*
 * Immutable pair of booleans, remoteAction and read, set once in the constructor.
 */
package o;

public final class FlagPair {
    public final boolean remoteAction;
    public final boolean read;

    public FlagPair(boolean remoteAction, boolean read) {
        this.remoteAction = remoteAction;
        this.read = read;
    }
}
