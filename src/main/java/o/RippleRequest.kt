package o

/** What o.SavedStateReader reads. */
interface RippleRequest
