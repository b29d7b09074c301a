package o

/** A reply still loading in an inline block; new replies take its place (written from InlineBlock). */
class InlineBlockPlaceholder(override val id: String) : ActionItem(id)
