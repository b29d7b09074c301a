/*
 * Marker interface extending BaseContract and declaring no members of its own.
 */
package o;

public interface LayoutParamsContract extends BaseContract {
}
