/*
 * Marker interface extending AnnotationBase.Callback that adds no methods of its own.
 */
package o;

public interface BorderStyleCallback extends AnnotationBase.Callback {
}
