/*
 * Singleton factory that requests RequiredDependency from the container without using the result,
 * then returns a new BackgroundColorComponent.
 */
package o;

public final class BackgroundColorFactory implements DependencyFactory {
  public static final BackgroundColorFactory INSTANCE = new BackgroundColorFactory();

  @Override
  public Object create(DependencyContainer container) {
    container.get(RequiredDependency.class);
    return new BackgroundColorComponent();
  }

  private BackgroundColorFactory() {}
}
