package common

/** The properties of an analytics event that has no properties of its own kind. */
open class BaseEventProperties : EventProperty {
    companion object {
        private const val serialVersionUID = 1L
    }
}
