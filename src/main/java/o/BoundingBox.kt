package o

/** The box a block is laid out in; MarginFactory builds a Margin for it. */
class BoundingBox
