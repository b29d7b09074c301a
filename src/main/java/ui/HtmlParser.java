/*
 * Abstract parser contract: processFragment takes an output that is both Appendable and
 * CharSequence, and the flush methods hand tag Lists to a FlushAction, given an end offset.
 */
package ui;

import java.util.List;

public abstract class HtmlParser {
    public abstract void reset();

    public abstract void flushInlineTags(int end, FlushAction<HtmlTag.Inline> action);

    public abstract void flushBlockTags(int end, FlushAction<HtmlTag.Block> action);

    public abstract <T extends Appendable & CharSequence> void processFragment(T output, String fragment);

    public interface FlushAction<T> {
        void apply(List<T> tags);
    }
}
