package o;

/** A part of ProxyHolder; it declares no members. */
public interface ComponentContract {
}
