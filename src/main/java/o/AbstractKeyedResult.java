/*
 * Adds a key type parameter K to AbstractResult without declaring any members.
 */
package o;

public abstract class AbstractKeyedResult<K, T> extends AbstractResult<T> {
}
