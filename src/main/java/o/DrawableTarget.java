package o;

/**
 * What a {@link DrawableBase} applies its drawable to and clears it from.
 */
public interface DrawableTarget {
}
