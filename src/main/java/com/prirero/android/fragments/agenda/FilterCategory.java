/*
 * Holds one filter group for sessions as read from JSON by Jackson: a mode string, a target field,
 * a display label and a list of FilterOption entries, each with a label, a value, colours and a
 * local selected flag. The mode is kept as raw text and is turned into a FilterCategoryMode only
 * when getMode is called. copy duplicates the category together with every option, so selection
 * changes made on the copy leave the original untouched.
 */
package com.prirero.android.fragments.agenda;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold the categories of Filters for Sessions
 */
public class FilterCategory implements Serializable{

    private static final long serialVersionUID = 5962064800859471066L;
    @JsonProperty("mode")
    private String mode;
    @JsonProperty("field")
    private String field;
    @JsonProperty("label")
    private String label;
    @JsonProperty("options")
    private List<FilterOption> options;

    // mode types
    public enum FilterCategoryMode{
        Tags("tags"),
        List("list"),
        UNDEFINED("");

        private final String mode;

        FilterCategoryMode(String mode){
            this.mode = mode;
        }

        /**
         * Matches case-insensitively against each constant's text, so "TAGS" gives Tags. A null
         * input returns null, while text that matches no constant falls back to UNDEFINED.
         */
        public static FilterCategoryMode fromString(String mode){
            if(mode == null){
                return null;
            }
            for(FilterCategoryMode respMode : FilterCategoryMode.values()){
                if(respMode.getMode().equalsIgnoreCase(mode)){
                    return respMode;
                }
            }
            return FilterCategoryMode.UNDEFINED;
        }

        public final String getMode() {
            return mode;
        }
    }

    public static class FilterOption implements Serializable{

        private static final long serialVersionUID = 9155107207237185633L;
        @JsonProperty("label")
        private String label;
        @JsonProperty("value")
        private String value;
        @JsonProperty("background_color")
        private String backgroundColor;
        @JsonProperty("font_color")
        private String fontColor;

        /**
         * Not bound to a JSON key by a JsonProperty annotation; it starts false and is changed
         * only through setSelected.
         */
        private boolean selected = false;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        /**
         * Copies every field including selected, so a copied option keeps its current selection
         * state.
         */
        public FilterOption copy() {
            FilterOption newFilterOption = new FilterOption();
            newFilterOption.label = label;
            newFilterOption.value = value;
            newFilterOption.backgroundColor = backgroundColor;
            newFilterOption.fontColor = fontColor;
            newFilterOption.selected = selected;
            return newFilterOption;
        }

        public String getLabel() {
            return label;
        }

        public String getValue(){
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean value) {
            selected = value;
        }
    }

    /**
     * Parses the stored text on every call instead of caching the result, so a category with a
     * null mode yields null here rather than UNDEFINED.
     */
    public FilterCategoryMode getMode() {
        return FilterCategoryMode.fromString(mode);
    }

    public String getField() {
        return field;
    }

    public String getLabel() {
        return label;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    /**
     * Builds a new list from a copy of each option, so the two categories share no FilterOption
     * objects. options must be non-null, because the loop reads it directly.
     */
    public FilterCategory copy(){
        FilterCategory newFilterCategory = new FilterCategory();
        newFilterCategory.mode = mode;
        newFilterCategory.field = field;
        newFilterCategory.label = label;
        ArrayList<FilterOption> newOptions = new ArrayList<>();
        for(FilterOption filterOption : options){
            newOptions.add(filterOption.copy());
        }
        newFilterCategory.options = newOptions;
        return newFilterCategory;
    }

}
