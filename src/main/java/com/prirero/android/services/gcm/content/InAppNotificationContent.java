package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The notification content type of an in-app notification: its data is the payload of the
 * notification (message, icon, colours, action, duration), kept as the map it came as.
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    /**
     * Payload of an in_app_notification: every key of "data" is kept as it came.
     */
    public static class InAppNotificationData extends NotificationData {
        private final Map<String, Object> params = new LinkedHashMap<>();

        @JsonAnyGetter
        public Map<String, Object> getParams() {
            return params;
        }

        @JsonAnySetter
        void setParam(String key, Object value) {
            params.put(key, value);
        }

        @Override
        public String toString() {
            return "InAppNotificationData{" +
                    "params=" + params +
                    '}';
        }
    }
}
