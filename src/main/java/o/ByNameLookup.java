/*
 * Looks up a NamedEntry by its string name.
 */
package o;

public interface ByNameLookup {
    NamedEntry lookup(String str);
}
