/*
 * Span factory that handles only the "sup" tag and returns a new SupSpan for each tag, ignoring
 * configuration, properties and the tag itself.
 */
package o;

import java.util.Collection;
import java.util.Collections;

public final class RumViewEventSupplier extends TagSpanFactory {
    @Override
    public final Object createSpan(RenderConfiguration configuration, RenderProperties properties, ParsedTag tag) {
        return new SupSpan();
    }

    @Override
    public final Collection<String> supportedTags() {
        return Collections.singleton("sup");
    }
}
