package o

// Accepts a text and a value and ignores both
object NoopStringConsumer : (String, Any?) -> Unit {

    /**
     * Does nothing for any text and any value, null included.
     */
    override fun invoke(text: String, model: Any?) {
    }

}
