package common

/** One kind of analytics event properties, set on an event in place of its default ones. */
interface EventProperty : EventProperties
