package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import o.TemplateRenderer;

/**
 * How a nav document's filter group is built: a title template, and either fixed choices or a
 * template rendered against each row to collect the choices the rows offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    protected String titleTemplate;

    @JsonProperty("value")
    protected String valueTemplate;

    @JsonProperty("values")
    protected List<String> predefinedValues;

    @JsonProperty("collapsed")
    protected boolean collapsed;

    @JsonProperty("reset")
    protected boolean reset;

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public String getValueTemplate() {
        return valueTemplate;
    }

    /**
     * Never null.
     */
    public List<String> getPredefinedValues() {
        if (predefinedValues == null)
            predefinedValues = new ArrayList<>();

        return predefinedValues;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * A reset entry only clears the selection and builds no filter group.
     */
    public boolean isReset() {
        return reset;
    }

    /**
     * The choices one row offers: the value template rendered with the row's data, one choice
     * per line. Empty lines are left out. The list is new and may be changed by the caller.
     */
    public List<String> getRenderedFilterChoiceValuesForRow(Object rowData) {
        List<String> values = new ArrayList<>();
        if (valueTemplate == null || rowData == null)
            return values;

        String rendered = TemplateRenderer.render(valueTemplate, rowData);
        if (rendered == null)
            return values;

        for (String line : rendered.split("\n")) {
            String value = line.trim();
            if (!value.isEmpty() && !values.contains(value))
                values.add(value);
        }
        return values;
    }
}
