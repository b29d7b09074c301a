package core

/**
 * The activation under way: [ActivationUseCase.activate] resets it before each new activation.
 * The sources keep no value in it between activations, so a reset has nothing to clear.
 */
class ActivationSession {

    /** Starts a new activation. */
    fun reset() {
    }
}
