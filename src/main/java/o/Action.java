/*
 * Base for typed actions arranged as a tree: each action holds its child actions, and every
 * subclass reports its kind through getType.
 */
package o;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.Collections;
import java.util.List;

public abstract class Action {

    @NonNull

    public final List<Action> children;

    public Action(@NonNull List<Action> children) {

        this.children = children;

    }


    protected Action() {

        // Leaf actions get the shared empty list rather than null.
        this(Collections.<Action>emptyList());

    }


    @NonNull

    public abstract ActionType getType();

}
