package com.prirero.android.cardblock.elements.actions;

/**
 * How an action of an actions element shows: an icon, a label, or both; UNKNOWN when it has
 * neither.
 */
public enum ActionElementType {
    ICON,
    LABEL,
    ICON_WITH_LABEL,
    UNKNOWN
}
