/*
 * Adds a boolean isFirstLoad query to Destroyable for implementers.
 */
package o;

public interface FirstLoadAware<T> extends Destroyable<T> {

    boolean isFirstLoad();

}
