/*
 * Abstract host that subclasses fill in with a context, a name, and start and end anchors.
 */
package o;

import android.content.Context;

public abstract class DragScrollHost {
    public abstract Context getContext();

    public abstract Anchor getEndAnchor();

    public abstract String getName();

    public abstract Anchor getStartAnchor();
}
