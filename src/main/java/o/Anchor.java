package o;

/** A start or end anchor of a DragScrollHost. */
public interface Anchor {
}
