/*
 * Predicate matching a status whose name equals the given string exactly, case included.
 */
package o

class StatusNameFilter(private val statusName: String) : Function1<LogEvent.Status, Boolean> {
    override fun invoke(it: LogEvent.Status) = it.name == statusName
}
