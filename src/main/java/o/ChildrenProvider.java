/*
 * Abstract source whose subclasses supply a list of child items on demand.
 */
package o;

import java.util.List;

public abstract class ChildrenProvider {
    public abstract List<ChildItem> getChildren();
}
