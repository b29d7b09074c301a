package o

/** Events about an activity; ActivityCallbacks.Listener is given their Info. */
class ActivityEvent {
    class Info
}
