package o

/** Handles one [Request] and gives its result (PipProperty.Wrapper adapts a handler to [ValueMapper]). */
interface RequestHandler {
    /** A request that a handler takes. */
    interface Request

    fun handle(request: Request): Any?
}
