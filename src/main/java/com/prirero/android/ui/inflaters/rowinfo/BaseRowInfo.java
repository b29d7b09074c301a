/*
 * Holds the shared display fields of a list row: title, subtitle, badge, images, scale mode and
 * swipe actions. These sit on top of RowInfo's rawData as public fields that callers set directly.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {
    private static final long serialVersionUID = -104890284496448811L;

    public String title;
    public String subtitle;
    public String badge;
    public String img;
    public String placeHolder;
    public ScaleMode imageScaleMode;
    public String backgroundImage;

    /**
     * Jackson reads this list from the JSON key swipe_actions rather than from the field name.
     */
    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

    @Override
    public String toString() {
        // Prints each field but swipeActions, then the inherited rawData last.
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
