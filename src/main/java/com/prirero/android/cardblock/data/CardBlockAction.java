package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/**
 * The app script a tap on the whole card runs: its path and its params (a JSON object).
 */
public class CardBlockAction implements Serializable {

    private static final long serialVersionUID = 1L;

    private String actionPath;

    private JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }
}
