package common

/** The options an [ItemTextFormatter] formats an item with. */
open class FormatOptions
