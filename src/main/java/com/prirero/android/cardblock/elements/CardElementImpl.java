package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;

/**
 * A card element as the card's data describes it: its type picks the subclass, which reads its
 * configuration and builds the element's view inside the card's item view. Only the type and the
 * configuration come from the JSON; the subclasses' setters are for their presenters. A type with
 * no subclass here reads as null.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        defaultImpl = Void.class,
        visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "mediatext"),
        @JsonSubTypes.Type(value = DividerElementViewImpl.class, name = "divider"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag")})
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class CardElementImpl<T extends CardElementConfig> implements CardElement {

    @JsonProperty("type")
    private CardElementType elementType;

    @JsonProperty("card_element_config")
    private T cardElementConfig;

    /**
     * The card's item view the element is set up against; set by setupView.
     */
    protected View parent;

    public CardElementType getElementType() {
        return elementType;
    }

    public T getCardElementConfig() {
        return cardElementConfig;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }
}
