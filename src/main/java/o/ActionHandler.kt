/*
 * Contract for setting string or boolean values, posting named actions and dispatching.
 */
package o

interface ActionHandler {
    fun setValue(value: String)
    fun setValue(value: Boolean)
    fun post(action: String)
    fun dispatch()
    fun dispatch(eventListId: EventListId, action: String)
}
