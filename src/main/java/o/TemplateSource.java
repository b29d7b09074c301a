/*
 * Supplies inline processors and builds LinkNode instances from a label; DefaultFactory handlers
 * are created from one.
 */
package o;

import java.util.List;

public interface TemplateSource {
    List<InlineProcessor> getItems();
    LinkNode createLink(String label);
}
