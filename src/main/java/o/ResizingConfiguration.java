/*
 * Configuration reporting whether horizontal and vertical resizing are each enabled.
 */
package o;

public interface ResizingConfiguration extends BaseConfiguration {

    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();

}
