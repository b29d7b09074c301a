/*
 * Contract for something that supplies a FlowableSource of T when provide is called.
 */
package o;

public interface SourceProvider<T> {
    FlowableSource<T> provide();
}
