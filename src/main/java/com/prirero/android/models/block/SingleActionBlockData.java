package com.prirero.android.models.block;

import java.util.List;

/**
 * Block data of the old blocks, whose actions are a plain list.
 */
public class SingleActionBlockData<C extends BlockContent> extends BlockData<C, List<Action>> {

    private static final long serialVersionUID = 1L;

    private List<Action> actions;

    @Override
    public List<Action> getActions() {
        return actions;
    }
}
