package common

import java.io.Serializable

/** The properties an analytics event carries; each kind of event fills its own class. */
interface EventProperties : Serializable
