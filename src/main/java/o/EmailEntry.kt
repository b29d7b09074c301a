package o

/** An entry that EmailPredicate picks out by its type. */
class EmailEntry
