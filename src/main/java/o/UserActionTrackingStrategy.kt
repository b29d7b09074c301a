package o

import analytics.EventTracker

/**
 * A service for the user's actions ([MixpanelAnalyticsService]): it takes the app's events that carry their properties, and
 * not the app's own events ([com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent], which carry none), which go
 * to the other trackers.
 */
interface UserActionTrackingStrategy : EventTracker
