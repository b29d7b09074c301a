/*
 * Empty marker interface; it declares no methods and extends nothing.
 */
package app;

public interface ViewStateMarker {
}
