/*
 * Joins the elements of an iterator into a caller-supplied StringBuilder, putting the fixed
 * separator between them. CharSequence parts are appended directly and other objects through
 * toString(). The same builder is returned so calls can be chained.
 */
package o;

import java.util.Iterator;
import java.util.Objects;

public final class Joiner {
  private final String separator;

  public Joiner(String separator) {
    this.separator = separator;
  }

  public final StringBuilder appendTo(StringBuilder sb, Iterator<? extends Object> parts) {
    // An empty iterator leaves sb unchanged.
    if (parts.hasNext()) {
      Object part = parts.next();
      // A null element throws NullPointerException, and parts appended before it stay in sb.
      Objects.requireNonNull(part);
      sb.append(
          part instanceof CharSequence ? (CharSequence) part : part.toString());
      while (parts.hasNext()) {
        // With separator ", " and parts "a", 1, "b", sb gains "a, 1, b" with no trailing
        // separator.
        sb.append(separator);
        part = parts.next();
        Objects.requireNonNull(part);
        sb.append(
            part instanceof CharSequence ? (CharSequence) part : part.toString());
      }
    }
    return sb;
  }
}
