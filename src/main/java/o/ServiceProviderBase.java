/*
 * Resolves a type through the abstract provider lookups, returning null from get when no provider
 * is found.
 */
package o;

import java.util.Set;

abstract class ServiceProviderBase implements DependencyContainer {
  @Override
  public <T> T get(Class<T> type) {
    DependencyProvider provider = getProvider(type);
    return provider != null ? (T) provider.get() : null;
  }

  @Override
  public <T> Set<T> getAll(Class<T> type) {
    return (Set) getSetProvider(type).get();
  }
}
