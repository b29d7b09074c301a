package o

/** An entry that ApplicationIdPredicate picks out by its type. */
class ApplicationIdEntry
