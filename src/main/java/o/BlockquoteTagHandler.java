/*
 * Handles blockquote tags by processing a block node's children first, then asking the span
 * factory registered for BlockQuoteNode for spans over the node's start-to-end output range.
 */
package o;

import java.util.Collection;
import java.util.Collections;

public final class BlockquoteTagHandler extends HtmlTagHandler {

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("blockquote");
    }

    @Override
    public void handle(RenderState storageEvent, HtmlRenderer context, HtmlTagNode node) {
        if (node.isBlock()) {
            handleChildren(storageEvent, context, node.asBlock());
        }

        RenderSettings spanPlanFactory = storageEvent.settings();
        SpanFactory plan = spanPlanFactory.spanFactories
                .factoryFor(BlockQuoteNode.class);
        // With no factory registered for BlockQuoteNode, the quote gets no styling of its own.
        if (plan != null) {
            SpanHelper.setSpans(storageEvent.output(),
                plan.createSpans(spanPlanFactory, storageEvent.properties()),
                node.start(),
                node.end());
        }
    }
}
