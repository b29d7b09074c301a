package o

/**
 * The app's [ActionHandler]: values and posted actions wait until [dispatch] hands them to the log
 * in the order they came.
 */
class DefaultActionHandler : ActionHandler {
    private val pending = mutableListOf<String>()

    override fun setValue(value: String) {
        synchronized(pending) { pending.add("value=$value") }
    }

    override fun setValue(value: Boolean) {
        synchronized(pending) { pending.add("value=$value") }
    }

    override fun post(action: String) {
        synchronized(pending) { pending.add(action) }
    }

    override fun dispatch() {
        val actions = synchronized(pending) { pending.toList().also { pending.clear() } }
        actions.forEach { LogFacade.debug(TAG, it) }
    }

    override fun dispatch(eventListId: EventListId, action: String) {
        LogFacade.debug(TAG, "$eventListId: $action")
    }

    private companion object {
        const val TAG = "ActionHandler"
    }
}
