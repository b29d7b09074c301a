/*
 * Declares a collection that can also be viewed as a set.
 */
package o;

import java.util.Collection;
import java.util.Set;

public interface CollectionWithSet<E> extends Collection<E> {

	Set<E> asSet();
}
