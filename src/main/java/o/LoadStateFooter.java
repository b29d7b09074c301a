/*
 * Reuses LoadStateHeader unchanged, binding its type parameter to LoadStateFooter itself.
 */
package o;

public class LoadStateFooter extends LoadStateHeader<LoadStateFooter> {
}
