package com.prirero.android.models.block;

import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;

/**
 * An action of an old block: the app script that a click on the block runs.
 */
public class Action implements Serializable {

    private static final long serialVersionUID = 1L;

    public String label;

    public AppScriptInfo params;
}
