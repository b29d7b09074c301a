package com.prirero.android.services.gcm.content;

/**
 * The content of a notification whose type is missing or not known: its data is kept as the plain
 * {@link NotificationContent.NotificationData}, and nothing handles it.
 */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
