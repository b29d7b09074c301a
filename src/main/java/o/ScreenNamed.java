package o;

/**
 * A screen that has a name for analytics and logs (for example "splash" or "sync").
 */
public interface ScreenNamed {
    String getViewName();
}
