package com.prirero.android.cardblock.elements;

/**
 * Where a card element places a part of itself (an image, a side title): "left", "right" or
 * "center"; any other value is null, and the presenter keeps its default.
 */
public enum CardElementPosition {
    LEFT,
    RIGHT,
    CENTER;

    public static CardElementPosition fromString(String position) {
        if (position != null) {
            for (CardElementPosition type : values()) {
                if (type.name().equalsIgnoreCase(position.trim())) {
                    return type;
                }
            }
        }
        return null;
    }
}
