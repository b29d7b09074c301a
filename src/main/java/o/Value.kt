package o

/** A value; StringValue is one. */
interface Value
