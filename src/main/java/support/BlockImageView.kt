package support

/** The image views of a block's layout are plain image views. */
typealias BlockImageView = android.widget.ImageView
