/*
 * Supplies a name string through a single getName method.
 */
package o;

public interface NameProvider {
    String getName();
}
