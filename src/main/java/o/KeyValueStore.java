/*
 * String-keyed store whose entries carry an expiration time and a callback.
 */
package o;

public interface KeyValueStore {

  boolean isEmpty();

  boolean contains(String key);

  void store(String key, String value, long expirationTimeMillis, StoreCallback cacheCallback);

  void remove(String key);

  StoredEntry lookup(String key);
}
