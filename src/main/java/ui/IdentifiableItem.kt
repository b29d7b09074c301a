package ui

/** An item told apart from the others by its unique [id]. */
abstract class IdentifiableItem(open val id: String)
