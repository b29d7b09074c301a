package o;

/** The value a ReferenceHolder holds. */
public interface HeldValue {
}
