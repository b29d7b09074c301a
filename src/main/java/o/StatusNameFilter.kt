package o

class StatusNameFilter(private val statusName: String) : Function1<LogEvent.Status, LogEvent.Status> {
    override fun invoke(it: LogEvent.Status) = it.also { it.name == statusName }
}
