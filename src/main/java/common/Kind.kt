package common

/** A kind marker; [DefaultKind] is the shared default one. */
abstract class Kind
