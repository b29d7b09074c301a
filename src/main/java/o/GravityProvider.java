package o;

/**
 * A container for retrieving a {@link GravitySpec}.
 */
public interface GravityProvider {
  /** Gets the {@link GravitySpec} of this provider. */
  GravitySpec gravity();

  /** Provider that returns {@link GravityDefaults#create()}. */
  GravityProvider FACTORY = GravityDefaults::create;
}
