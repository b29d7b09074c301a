package o;

/** The result base that AbstractKeyedResult extends; it declares no members. */
public abstract class AbstractResult<T> {
}
