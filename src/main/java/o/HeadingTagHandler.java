/*
 * Turns h1 to h6 markup tags into heading spans. It looks up the span factory registered for
 * HeadingNode and derives the level from the tag name. It stores that level on the visitor and
 * then asks the factory for spans.
 */
package o;

import io.noties.markwon.core.CoreProps;

import java.util.Arrays;
import java.util.Collection;

/**
 * Handles the heading tags h1..h6.
 */
public final class HeadingTagHandler extends TagSpanHandler {

    @Override
    public final Collection<String> getSupportedTags() {
        return Arrays.asList(
                "h1",
                "h2",
                "h3",
                "h4",
                "h5",
                "h6");
    }

    @Override
    public final Object handle(RenderConfiguration configuration, RenderVisitor visitor, MarkupTag tag) {
        final NodeSpanFactory spanFactory = configuration.spanFactories.factoryFor(HeadingNode.class);
        // Returns null when no factory is registered for HeadingNode.
        if (spanFactory == null) {
            return null;
        }

        int level = 0;
        try {
            // Drops the leading "h", so "h3" gives 3. A non-numeric rest throws, which leaves
            // level at 0 so the check below returns null.
            level = Integer.parseInt(tag.getName().substring(1));
        } catch (NumberFormatException ignored) {
        }

        // only h1..h6 carry a valid heading level
        if (level > 0 && level <= 6) {
            // The level is set on the visitor before createSpans, so the factory can read it
            // there.
            visitor.setProperty(CoreProps.HEADING_LEVEL, level);
            return spanFactory.createSpans(configuration, visitor);
        } else {
            return null;
        }
    }
}
