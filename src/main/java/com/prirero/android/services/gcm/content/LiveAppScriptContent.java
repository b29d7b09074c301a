/*
 * Payload for live_app_script pushes: Jackson fills LiveAppScriptsData with the script from
 * app_script and a MessageInfo from message, and callers read both through the getters.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * Represents notification about execution live app script
 */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    public static class LiveAppScriptsData extends NotificationData {

        /**
         * Filled from the JSON key message through the package-private setter below, not through
         * its own field name.
         */
        MessageInfo nonActiveEventMessage;

        /**
         * Information about the app script to execute.
         */
        AppScriptInfo appScriptInfo;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        /**
         * Public, unlike the message setter, so code outside this package can also replace the
         * script.
         */
        @JsonProperty("app_script")
        public void setAppScriptInfo(AppScriptInfo appScriptInfo) {
            this.appScriptInfo = appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        @JsonProperty("message")
        void setNonActiveEventMessage(MessageInfo nonActiveEventMessage) {
            this.nonActiveEventMessage = nonActiveEventMessage;
        }

        @Override
        public String toString() {
            return "LiveAppScriptsData{" +
                    "nonActiveEventMessage=" + nonActiveEventMessage +
                    ", appScriptInfo=" + appScriptInfo +
                    '}';
        }
    }

}
