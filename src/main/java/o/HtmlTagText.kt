package o

/**
 * Gives replacement text for br, img and iframe tags; any other tag gets null.
 */
class HtmlTagText {
    companion object {
        // Text that stands in for tags that carry no content of their own
        @JvmStatic
        fun replacement(view: HtmlTag): String? {
            val name = view.name()
            return if ("br" == name) {
                "\n"
            } else if ("img" == name) {
                // An empty alt counts as missing, so the image is marked by the object replacement
                // character.
                val alt = view.attributes()["alt"] as String?
                if (alt == null || alt.length == 0) {
                    "\ufffc"
                } else {
                    alt
                }
            } else if ("iframe" == name) {
                "\u00a0"
            } else {
                null
            }
        }
    }
}
