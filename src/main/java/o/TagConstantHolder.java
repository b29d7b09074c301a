/*
 * A TypedBox whose type is fixed to the four-character tag "mdia".
 */
package o;

public final class TagConstantHolder extends TypedBox {
  public TagConstantHolder() {
    super("mdia");
  }
}
