/*
 * A base for map entries whose subclasses supply only the key and value. It gives equality,
 * hashing and text that follow the Map.Entry contract, so an instance equals any other Map.Entry
 * with equal key and value.
 */
package app;

import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
  @Override
  public abstract K getKey();

  @Override
  public abstract V getValue();

  @Override
  public V setValue(V value) {
    // Entries built on this base are read-only unless a subclass overrides this method.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
      K thisKey = this.getKey();
      Object thatKey = that.getKey();
      if (thisKey == thatKey || (thisKey != null && thisKey.equals(thatKey))) {
        V thisValue = this.getValue();
        Object thatValue = that.getValue();
        return thisValue == thatValue || (thisValue != null && thisValue.equals(thatValue));
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    K k = getKey();
    V v = getValue();
    // Each hash counts null as 0 and the two are XORed, so equal entries of different Map.Entry
    // classes hash alike.
    return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
  }

  @Override
  public String toString() {
    return getKey() + "=" + getValue();
  }
}
