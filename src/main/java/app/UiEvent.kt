package app

/**
 * An event for a screen to handle once; events of one kind share their [id].
 */
abstract class UiEvent {
    open val id: String get() = javaClass.name

    object Primary : UiEvent()
    object Secondary : UiEvent()
}
