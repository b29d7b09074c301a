package o

object StatusClassGetter : Function1<LogEvent.Status, Class<out LogEvent.Status>> {
    override fun invoke(it: LogEvent.Status): Class<out LogEvent.Status> = it::class.java
}
