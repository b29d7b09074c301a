/*
 * Fallback HandlerFactory that Settings uses when its builder sets none; create builds a
 * ViewEvent$Frustration from the source.
 */
package o;

final class DefaultFactory implements HandlerFactory {
    @Override
    public final NodeHandler create(TemplateSource source) {
        return new ViewEvent$Frustration(source);
    }
}
