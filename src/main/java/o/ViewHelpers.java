/*
 * Has only a private constructor, so outside code cannot create instances.
 */
package o;

public class ViewHelpers {
    private ViewHelpers() {
    }
}
