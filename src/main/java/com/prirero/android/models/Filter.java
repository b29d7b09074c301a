package com.prirero.android.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of a list screen: its title and the names of the choices the user can pick.
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private boolean collapsed;
    private List<String> choicesName = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public List<String> getChoicesName() {
        return choicesName;
    }

    public void setChoicesName(List<String> choicesName) {
        this.choicesName = choicesName != null ? choicesName : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Filter{title='" + title + "', choices=" + choicesName + '}';
    }
}
