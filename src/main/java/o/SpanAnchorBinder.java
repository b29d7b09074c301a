/*
 * Declares hooks that attach a span anchor and bind it to span info.
 */
package o;

public interface SpanAnchorBinder<T> {
    void attach(SpanAnchor<T> span);

    void bind(SpanAnchor<T> anchor, SpanInfo info);
}
