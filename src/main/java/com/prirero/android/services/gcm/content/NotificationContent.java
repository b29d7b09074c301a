/*
 * Base type that Jackson decodes push notification JSON into: the notification_type property picks
 * the subclass through the @JsonSubTypes names, and an absent or unmatched name falls back to
 * UndefinedNotificationContent. Because the type info is visible, the same property also reaches
 * setNotificationTypePersistent, which stores it as a NotificationType. Each subclass fixes D, so
 * the data object is bound to its own data class, and event and person ids come from
 * TargetEventInfo.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

/**
 * Notification content.
 * Specifies notification types and contains data for each type of notification.
 * The type is resolved from the {@link #NOTIFICATION_TYPE_PROPERTY_NAME} property.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes({
        // These names must stay equal to the NotificationType strings, since both the chosen
        // subtype and the notificationType field derive from the same value.
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification"),
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = NotificationContent.NOTIFICATION_TYPE_PROPERTY_NAME,
        defaultImpl = UndefinedNotificationContent.class,
        visible = true)
public class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    /**
     * The name of discriminator property field.
     */
    public static final String NOTIFICATION_TYPE_PROPERTY_NAME = "notification_type";

    /**
     * Type of notification
     */
    NotificationType notificationType;

    /**
     * Data to be processed.
     */
    D data;

    // Field and getter detection is turned off for this class, so only @JsonProperty members are
    // bound; @JsonIgnore also keeps this getter out of any JSON written from the object.
    @JsonIgnore
    public NotificationType getNotificationType() {
        return notificationType;
    }

    /**
     * Setter for the discriminator {@link #NOTIFICATION_TYPE_PROPERTY_NAME} property.
     *
     * @param notificationType type of the notification
     */
    @JsonProperty(NOTIFICATION_TYPE_PROPERTY_NAME)
    void setNotificationTypePersistent(String notificationType) {
        // If notification_type is absent, this setter never runs and the field stays null; a JSON
        // null or an unknown string becomes UNDEFINED through fromValue.
        this.notificationType = NotificationType.fromValue(notificationType);
    }

    public D getData() {
        return data;
    }

    @JsonProperty("data")
    void setData(D data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NotificationContent{" +
                "notificationType=" + notificationType +
                ", data=" + data +
                ", eventId=" + getEventId() +
                ", personId=" + getPersonId() +
                '}';
    }

    /**
     * Data object for parsed notification.
     */
    public static class NotificationData {
        @Override
        public String toString() {
            return "NotificationData{}";
        }
    }

}
