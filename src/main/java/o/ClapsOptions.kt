package o

/** The options of a live stream's claps (o/Claps.kt ClapsConfig); no member of them is read. */
class ClapsOptions
