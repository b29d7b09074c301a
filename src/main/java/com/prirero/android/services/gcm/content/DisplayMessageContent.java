/*
 * Payload for display_notification pushes: Jackson fills MessageData through its annotated
 * setters, one per snake_case key such as notification_app_script, message,
 * handle_message_app_script and notification_group_id, and the app reads the result back through
 * the getters. The two AppScriptInfo fields hold separate scripts, one for the notification and
 * one that handles the message.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * Notification content type of messages shown to the user.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    /**
     * Bound as the data object of a DisplayMessageContent, because that class passes MessageData
     * as the type argument D.
     */
    public static class MessageData extends NotificationData {

        /**
         * Information about the notification app script.
         */
        AppScriptInfo notificationJsInfo;

        /**
         * Information about a message.
         */
        MessageInfo message;

        /**
         * Information about the app script that handles the message.
         */
        AppScriptInfo handleMessageJsInfo;

        /**
         * Id of the notification group.
         */
        private String notificationId;

        private String type;

        private String executionId;

        private String docId;

        private String ctx;

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        @JsonProperty("notification_app_script")
        void setNotificationJsInfo(AppScriptInfo notificationJsInfo) {
            this.notificationJsInfo = notificationJsInfo;
        }

        @JsonProperty("notification_group_id")
        public void setNotificationId(String notificationId) {
            this.notificationId = notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        @JsonProperty("message")
        void setMessage(MessageInfo message) {
            this.message = message;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        @JsonProperty("handle_message_app_script")
        void setHandleMessageJsInfo(AppScriptInfo handleMessageJsInfo) {
            this.handleMessageJsInfo = handleMessageJsInfo;
        }

        public String getNotificationId() {
            return notificationId;
        }

        /**
         * Prints only the message, both scripts and the group id; type, executionId, docId and ctx
         * are left out.
         */
        @Override
        public String toString() {
            return "MessageData{" +
                    "message=" + message +
                    ", notificationJsInfo=" + notificationJsInfo +
                    ", handleMessageJsInfo=" + handleMessageJsInfo +
                    ", notificationId='" + notificationId + '\'' +
                    '}';
        }

        public String getExecutionId() {
            return executionId;
        }

        @JsonProperty("execution_id")
        public void setExecutionId(String executionId) {
            this.executionId = executionId;
        }

        public String getDocId() {
            return docId;
        }

        @JsonProperty("doc_id")
        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getType() {
            return type;
        }

        @JsonProperty("type")
        public void setType(String type){
            this.type = type;
        }

        /**
         * The ctx name is declared on the getter, and Jackson joins it with setCtx by the shared
         * property name, so an incoming ctx value also goes through that setter.
         */
        @JsonProperty("ctx")
        public String getCtx() {
            return ctx;
        }

        public void setCtx(String ctx) {
            this.ctx = ctx;
        }
    }

}
