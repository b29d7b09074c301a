package o

/** An event of the flow that o.RetryCollector reads; its message, when it has one, is passed on. */
open class RetryEvent(val message: String?)
