/*
 * Payload for event_removal pushes; its data holds only the MessageInfo read from the JSON key
 * message.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The notification content type about event removal.
 */
public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    public static class EventRemovalData extends NotificationData {

        MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }

        /**
         * The message key maps to a different field in each content type, and here it fills
         * postRemovalMessage.
         */
        @JsonProperty("message")
        void setPostRemovalMessage(MessageInfo postRemovalMessage) {
            this.postRemovalMessage = postRemovalMessage;
        }

        @Override
        public String toString() {
            return "EventRemovalData{" +
                    "postRemovalMessage=" + postRemovalMessage +
                    '}';
        }
    }
}
