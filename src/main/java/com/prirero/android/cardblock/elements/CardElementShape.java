package com.prirero.android.cardblock.elements;

/**
 * The shape a card element's image is cut to: "square" or "circle"; any other value is square.
 */
public enum CardElementShape {
    SQUARE,
    CIRCLE;

    public static CardElementShape fromString(String shape) {
        if (shape != null) {
            for (CardElementShape type : values()) {
                if (type.name().equalsIgnoreCase(shape.trim())) {
                    return type;
                }
            }
        }
        return SQUARE;
    }
}
