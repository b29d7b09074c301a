/*
 * Handles u and ins tags: children of a block node are processed first, then one UnderlineSpan
 * covers the node's start-to-end output range, whatever the render settings.
 */
package o;

import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.Collection;

public final class UnderlineTagHandler extends HtmlTagHandler {

    @Override
    public void handle(RenderState storageEvent, HtmlRenderer context, HtmlTagNode node) {
        if (node.isBlock()) {
            handleChildren(storageEvent, context, node.asBlock());
        }

        SpanHelper.setSpans(
            storageEvent.output(),
            new UnderlineSpan(),
            node.start(),
            node.end()
        );
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("u", "ins");
    }
}
