/*
 * Declares a map in which one key can hold several values. put, remove and containsEntry act on
 * single key-value pairs, while get and asMap expose the values grouped under each key.
 */
package o;

import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckForNull;

@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface Multimap<K, V> {

	int size();

	boolean isEmpty();

	boolean containsEntry(@CheckForNull final Object key, @CheckForNull final Object value);

	boolean put(final K key, final V value);

	boolean remove(@CheckForNull final Object key, @CheckForNull final Object value);

	Collection<V> get(final K key);

	Collection<Map.Entry<K, V>> entries();

	Map<K, Collection<V>> asMap();

	void clear();

	Collection<V> values();
}
