/*
 * Sealed base for holders of a registration state.
 */
package o

internal sealed class RegistrationHolder(
    val registration: RegistrationState
)
