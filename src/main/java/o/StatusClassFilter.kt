package o

import kotlin.sequences.Sequence

class StatusClassFilter(private val classes: Sequence<Class<out LogEvent.Status>>) : Function1<LogEvent.Status, Boolean> {
    override fun invoke(it: LogEvent.Status): Boolean = classes.contains(it::class.java)
}
