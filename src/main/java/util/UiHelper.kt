package util

import core.InitialsHelper

/**
 * The media-text element's name for the card elements' helpers ([Utils]) and for the initials
 * shown in place of a missing photo ([InitialsHelper]).
 */
object UiHelper {

    @JvmStatic
    fun dpToPx(dp: Int): Int = Utils.dpToPx(dp)

    @JvmStatic
    fun openActionUrls(urls: List<String>) = Utils.run(urls)

    /** The initials of [title], empty when it has none. */
    @JvmStatic
    fun getPlaceholderText(title: String?): String = InitialsHelper.initialsOf(title ?: "") ?: ""
}
