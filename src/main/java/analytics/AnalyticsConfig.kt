package analytics

import o.ServiceLocator

/** Where the active event's own analytics go: [applicationId] is the path on its node; null while no event is active. */
class AnalyticsConfig(val applicationId: String?)

/** The active event's analytics settings, read when an event is tracked. */
val common.AnalyticsTracker.Companion.config: AnalyticsConfig
    get() = ServiceLocator.userInfoProvider().let { AnalyticsConfig(if (it.hasEvent()) it.event.analyticsEndpoint else null) }
