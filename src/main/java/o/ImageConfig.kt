package o


/**
 * Passes margin up to ElementConfig; as a data class, equality compares every listed field.
 */
data class ImageConfig(
    override val margin: Margin,
    val width: Int,
    val height: Int,
    val maxWidth: Int,
    val cornerRadius: Int,
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxLines: Int,
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    val overlayColor: String,
    val overlayOpacity: Float
) : ElementConfig(margin)
