/*
 * Declares a single accessor that supplies a set of integer values.
 */
package internal;

import java.util.Set;

public interface IntSetProvider {
    Set<Integer> getValues();
}
