/*
 * Implements HandlerProvider so that every handler lookup returns HandlerProvider.Resource.NO_OP,
 * whatever its arguments, while config() returns CrashDefaults.config.
 */
package app

// Hands out the shared no-op handler for every request.
internal class NoOpHandlerProvider : HandlerProvider {

    override fun handlerFor(internalLogger: CrashConfig.Companion, enabled: Boolean): CrashHandler {
        return HandlerProvider.Resource.NO_OP
    }

    override fun defaultHandlerFor(config: CrashConfig.Companion): CrashHandler {
        return HandlerProvider.Resource.NO_OP
    }

    override fun defaultHandler(): CrashHandler {
        return HandlerProvider.Resource.NO_OP
    }

    override fun config(): CrashConfig.Companion {
        return CrashDefaults.config
    }

    /**
     * A Resource whose close does nothing, so closing it has no effect.
     */
    internal class CloseableNoOp : HandlerProvider.Resource {
        override fun close() {}
    }
}
