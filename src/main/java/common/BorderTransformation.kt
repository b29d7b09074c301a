package common

/** The ring that [app.ImageLoader] draws around a circular image: its width in pixels and its colour. */
class BorderTransformation(@JvmField val borderWidth: Int, @JvmField val borderColor: Int)
