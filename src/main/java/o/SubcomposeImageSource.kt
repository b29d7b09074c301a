package o

/**
 * Forwards lifecycle calls to [msg]. Takes the size info from [msg] when it has one
 * and otherwise builds it from the size held by [log].
 */
class SubcomposeImageSource(
    private val msg: ImageInfoDelegate,
    private val log: PainterSizeHolder,
) : ImageSizeSource {

    override fun start() {
        msg.start()
    }

    override fun stop() {
        msg.stop()
    }

    override fun size(): Long {
        return log.size()
    }

    override fun info(): ContentPainterModifierInfo {
        // Without info from msg, falls back to log's intrinsic size with a null second field.
        return msg.info() ?: ContentPainterModifierInfo(log.intrinsicSize(), null)
    }

    /**
     * Goes through info(), so msg's intrinsic size wins over log's when present.
     */
    override fun intrinsicSize(): Long {
        return info().intrinsicSize
    }
}
