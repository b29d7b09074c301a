package o

/** What a DrawableSource prints with. */
interface Printer
