/*
 * Declares lookup of a view event by id and per-view resource handling.
 */
package o;

public abstract class ViewEventHandler {
  public abstract ViewEventMatch findViewEvent(final String viewId);

  public abstract void handleResource(final RumView rumView,
      final ResourceRecord resource);
}
