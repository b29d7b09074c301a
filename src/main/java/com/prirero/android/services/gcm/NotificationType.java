/*
 * Maps the notification_type string of a push payload to a constant, and any string that matches
 * no constant yields UNDEFINED.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

/**
 * Type of payload of gcm notification.
 */
public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public static NotificationType fromValue(String notificationType) {
        for (NotificationType type : values()) {
            // Objects.equals lets a null input match UNDEFINED, whose value is null;
            // fromValue("other") matches nothing and falls through to UNDEFINED as well.
            if (Objects.equals(type.value, notificationType)) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
