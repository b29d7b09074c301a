package o;

/** The base of FirstLoadAware; it declares no members. */
public interface Destroyable<T> {
}
