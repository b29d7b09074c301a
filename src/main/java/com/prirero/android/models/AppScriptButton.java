/*
 * Describes one action button read from JSON and builds its view into a parent layout. addAction
 * inflates the button, trims its padding and sets a borderless selectable background. It styles
 * the label from a FooterToolbarText, shows the icon when there is a URL, arranges icon and label
 * by labelPosition, and attaches an AppScriptButtonClickListener only when the button is enabled.
 * The action's path serves as the icon's content description and the button view's tag.
 */
package com.prirero.android.models;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.feed.toolbar.FooterToolbarText;
import com.prirero.holcim19.R;

import java.io.Serializable;

import app.ImageLoader;
import androidx.core.widget.TextViewCompat;

public class AppScriptButton implements Serializable {

    private static final long serialVersionUID = -1260681823461781157L;

    @JsonProperty("action")
    private AppScriptInfo     action;

    @JsonProperty("order")
    private int               order;

    private String            label;

    private String            iconUrl;

    @JsonProperty("selected")
    private boolean           selected;

    @JsonProperty("disabled")
    private boolean           disabled;

    /**
     * Used when the JSON has no label_position, placing the label to the right of the icon.
     */
    @JsonProperty("label_position")
    private LabelPosition     labelPosition = LabelPosition.RIGHT;

    /**
     * Image alpha values on a 0 to 255 scale: a disabled button's icon is dimmed to 127, an
     * enabled one gets the full 255.
     */
    private static final int HALF_OPACITY = 127;
    private static final int NO_OPACITY = 255;


    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl( final String iconUrl ) {
        this.iconUrl = iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    @JsonDeserialize(as = String.class)
    public void setLabel( final String label ) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public AppScriptInfo getAction() {
        return action;
    }

    /**
     * Same as the five-argument form, using a FooterToolbarText built from the parent's context.
     */
    public void addAction( final ViewGroup parent,
                            final BlockCreator.BlockViewHolder viewHolder,
                            final BlockInfo blockInfo,
                            final AppScriptButtonClickListener.OnResult blockButtonListener )
    {
        addAction( parent, viewHolder, blockInfo, blockButtonListener, new FooterToolbarText( parent.getContext() ) );

    }

    /**
     * action must be non-null, since its path is read for the tag whether or not an icon is shown.
     * The inflated layout is added to parent only at the end, after all settings are applied.
     */
    public void addAction( final ViewGroup parent,
                            final BlockCreator.BlockViewHolder viewHolder,
                            final BlockInfo blockInfo,
                            final AppScriptButtonClickListener.OnResult blockButtonListener,
                            final FooterToolbarText toolbarText)
    {
        final RelativeLayout buttonLayout = (RelativeLayout) LayoutInflater.from( parent.getContext() ).inflate( R.layout.app_script_action_button, parent, false );

        // Each flag zeroes one horizontal side and keeps the other paddings, so with both set the
        // left and right paddings are both 0.
        if ( toolbarText.getRemoveLeftParentPadding() ) {
            buttonLayout.setPadding(0, buttonLayout.getPaddingTop(),
                    buttonLayout.getPaddingRight(), buttonLayout.getPaddingBottom());
        }

        if ( toolbarText.getRemoveRightParentPadding() ) {
            buttonLayout.setPadding(buttonLayout.getPaddingLeft(), buttonLayout.getPaddingTop(),
                    0, buttonLayout.getPaddingBottom());
        }

        // Creating background drawable
        final TypedValue outValue = new TypedValue();
        // resolveRefs true yields the final drawable resource id of the theme's borderless
        // selectable background.
        parent.getContext().getTheme()
                .resolveAttribute( android.R.attr.selectableItemBackgroundBorderless, outValue, true );

        buttonLayout.setBackgroundResource( outValue.resourceId );

        final TextView    buttonLabel = buttonLayout.findViewById( R.id.tvActionLabel );
        // 0 means no style resource, so the label keeps the appearance from its layout.
        if ( toolbarText.getLabelStyle() != 0 ) {
            TextViewCompat.setTextAppearance( buttonLabel, toolbarText.getLabelStyle() );
        }

        buttonLabel.setText( label );
        buttonLabel.setContentDescription( label );
        // Size and colour are set after the text appearance, so they override any size or colour
        // that style gives; the size is in pixels.
        buttonLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolbarText.getTextSize());
        buttonLabel.setTextColor(toolbarText.getTextColor());

        final ImageView    buttonIcon = buttonLayout.findViewById( R.id.ivActionIcon );

        // New wrap-content params for the button itself, carrying only the margins from
        // toolbarText.
        final RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT );
        final RelativeLayout.LayoutParams labelLayoutParams = ( RelativeLayout.LayoutParams )buttonLabel.getLayoutParams();
        final RelativeLayout.LayoutParams imageLayoutParams = ( RelativeLayout.LayoutParams )buttonIcon.getLayoutParams();

        if ( ! TextUtils.isEmpty( iconUrl ) ) {
            buttonIcon.setVisibility( View.VISIBLE );
            ImageLoader.loadInto(iconUrl, buttonIcon);
            buttonIcon.setContentDescription( action.getPath() );
        }
        else {
            buttonIcon.setVisibility( View.GONE );
        }

        // RIGHT puts the icon against the parent's left edge with a spacing_1x gap and the label
        // after it; LEFT reverses this, with the label first and the icon after.
        switch ( labelPosition ) {
            case RIGHT:
                imageLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
                imageLayoutParams.rightMargin = (int) parent.getContext().getResources().getDimension( R.dimen.spacing_1x );
                labelLayoutParams.addRule( RelativeLayout.RIGHT_OF, buttonIcon.getId() );
                break;

            case LEFT:
                labelLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
                labelLayoutParams.rightMargin = (int) parent.getContext().getResources().getDimension( R.dimen.spacing_1x );
                imageLayoutParams.addRule( RelativeLayout.RIGHT_OF, buttonLabel.getId() );
                break;

        }

        layoutParams.leftMargin = toolbarText.getMarginLeft();
        layoutParams.rightMargin = toolbarText.getMarginRight();

        buttonIcon.setLayoutParams( imageLayoutParams );
        buttonLabel.setLayoutParams( labelLayoutParams );
        buttonLayout.setLayoutParams( layoutParams );
        buttonLayout.setTag( action.getPath() );

        // A disabled button gets no click listener, so taps do nothing; an enabled one also gets
        // full icon alpha.
        if ( !isDisabled() ) {
            buttonIcon.setImageAlpha( NO_OPACITY );
            buttonLayout.setOnClickListener( new AppScriptButtonClickListener( null, blockInfo, this, viewHolder, blockButtonListener ) );
        }
        else
        {
            buttonIcon.setImageAlpha( HALF_OPACITY );
        }
        parent.addView( buttonLayout );
    }

    enum LabelPosition {
        /**
         * Maps the JSON strings left and right to the constants; toString returns the same
         * lowercase string.
         */
        @JsonProperty("left") LEFT("left"),
        @JsonProperty("right") RIGHT("right");

        private String value;

        LabelPosition( String value ) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return value;
        }

    }
}
