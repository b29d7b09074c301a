package o;

/** A part of PendingLoadState; it declares no members. */
public interface Invalidatable {
}
