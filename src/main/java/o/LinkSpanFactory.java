package o;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

/**
 * Factory class for producing the {@link LinkSpan}.
 */
public final class LinkSpanFactory implements MarkdownSpanFactory {

    @Override
    public final Object createSpan(MarkdownConfiguration configuration,
                                   MarkdownRenderProps props) {
        final MarkdownTheme monitor = configuration.theme;

        final Object link = props.get(CoreProps.LINK_DESTINATION);
        // A link span cannot be built without a destination, so a missing one fails, naming the
        // property.
        if (link == null) {
            throw new NullPointerException(CoreProps.LINK_DESTINATION.name);
        }

        // The destination is cast to String.
        return new LinkSpan(monitor, (String) link, configuration.linkResolver);
    }
}
