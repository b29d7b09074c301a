package app

/**
 * Closed set of UI events, so a `when` over it needs no else branch.
 */
sealed class UiEvent {
    object Primary : UiEvent()
    object Secondary : UiEvent()
}
