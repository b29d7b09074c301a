package o

/** An entry that StorageDirPredicate picks out by its type. */
class StorageDirEntry
