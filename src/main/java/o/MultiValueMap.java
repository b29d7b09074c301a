package o;

import java.util.List;

/**
 * Adds a lookup that returns every value stored under one key.
 */
public interface MultiValueMap<K, V> extends MultiMapping<K, V> {
    List<V> getAll(K k);
}
