package o

/** An entry that FeatureNamePredicate picks out by its type. */
class FeatureNameEntry
