package app

/**
 * The inspector name/value pair that R8 had merged into app.NamedValue with the live stream's
 * content pager: a copy of Compose UI's androidx.compose.ui.platform.ValueElement.
 */
class NamedValue(
    @JvmField val name: String,
    @JvmField val value: String
)
