/*
 * Read-only queries for fill state and opacity, plus a method that maps one float value to
 * another.
 */
package o;

public interface PainterDrawCallback {
  boolean isFilled();

  float scaled(float value);

  float getOpacity();
}
