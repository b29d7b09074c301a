/*
 * Tag interface with start and end offsets, name, attributes and inline/block tests. Block adds
 * parent and children links, and Inline adds nothing.
 */
package ui;

import java.util.List;
import java.util.Map;

public interface HtmlTag {
    int start();

    Block asBlock();

    String name();

    Map<String, String> attributes();

    boolean isInline();

    boolean isBlock();

    int end();

    interface Block extends HtmlTag {
        Block parent();

        List<Block> children();
    }

    interface Inline extends HtmlTag {
    }
}
