package com.prirero.android.models.block;

import java.util.List;

import o.ServiceLocator;
/**
 * BlockCreator for the old blocks: a click on the block runs the app scripts of all its actions.
 */
abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder>
        extends BlockCreator<C, List<Action>, H> {

    @Override
    protected BlockCreator setupActions() {
        final List<Action> actions = getActions();
        // The action list is read once at setup, so a click runs that list; a null list or an
        // action with null params is skipped without error.
        viewHolder.getBlockView().setOnClickListener(v -> {
            if (actions != null) {
                for (Action action : actions) {
                    if (action.params != null) {
                        ServiceLocator.getScriptExecutor().executeAppScript(action.params);
                    }
                }
            }
        });
        return this;
    }
}
