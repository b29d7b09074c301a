/*
 * Joins ProxyProvider and ComponentContract into one type without adding any members.
 */
package o;

public interface ProxyHolder extends ProxyProvider, ComponentContract {
}
