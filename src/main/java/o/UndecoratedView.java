package o;

/**
 * Marks a view in a block list that the list's decorations leave without margins or dividers.
 */
public interface UndecoratedView {
}
