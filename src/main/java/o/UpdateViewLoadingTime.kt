/*
 * Builds letter-avatar drawables for questions. The label is the participant's initials, or, when
 * there is no participant, a Greek letter plus a digit derived from the question id's hash. The
 * background color is chosen from a fixed palette by hashing the pid, or the id when pid is null.
 * Both choices fold a hash into array bounds with abs and modulo, so the same input always yields
 * the same label and color. themed instead draws a label on the theme's navigation_bar background
 * color, using the theme typeface.
 */
package o

import android.graphics.Color

import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question

import java.util.Locale

object UpdateViewLoadingTime {

    /**
     * 25 entries, and this size is the modulus used in greekLabel.
     */
    private val greekLetters = arrayOf("α", "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι", "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ", "τ", "υ", "φ", "χ", "ψ", "ω")

    // HEX values with no transparency, i.e., "#FF787878" is "#787878"
    private val colorHexes = arrayOf(
        "#6F1E00","#705000","#886F65","#74564A","#3B2823","#B04021","#CC3E20","#80762C","#457A3B","#305C28",
        "#36685D","#10828F","#C4281B","#C73461","#B22F5B","#7D1F4E","#B52C61","#9E50B6","#8232A4","#612794",
        "#431E87","#9B2EF5","#A60064","#700041","#775BBC","#6041B1","#7355F6","#5823E1","#5E6CBB","#3466F6",
        "#2F65B9","#1E499C","#1A2679","#001082","#001082","#00185A","#DA1F77","#965635","#6162A9","#7CA00D",
        "#529AA3","#296FB4","#264C41","#596D79","#495A63","#757575","#616161","#212121","#E46C51","#D08015"
    )

    @JvmStatic
    fun colorFor(question: Question): TextDrawable {
        // participant is used as a String here and is passed straight to initials.
        val letters = (question.participant?.let { initials(it) } ?: greekLabel(question.id.hashCode()))
        val stringId = (question.pid ?: question.id).hashCode() // pid can be null

        return labelWithColor(letters, parseColorAt(stringId))
    }

    @JvmStatic
    fun labelWithColor(label: String, labelColor: Int ): TextDrawable {
        // The same builder chain as themed, but without a custom typeface, and with the caller's
        // color.
        return TextDrawable.IconCompatParcelizer(0.toByte())
            .write()
            .AudioAttributesCompatParcelizer()
            .RemoteActionCompatParcelizer()
            .read(label, labelColor)
    }

    fun themed(label: String): TextDrawable {
        val builder = TextDrawable.IconCompatParcelizer(0.toByte())
            .write()
            .RemoteActionCompatParcelizer(ThemeHelper.Companion.getInstance().getTypeface())
            .AudioAttributesCompatParcelizer()
            .RemoteActionCompatParcelizer()
        val helper = ThemeHelper.Companion.getInstance()
        // Color.WHITE is passed to parseColor as the fallback for the theme's background_color
        // value.
        return builder.read(label, helper.parseColor(helper.getTheme().default.path("navigation_bar").path("background_color").asText(), Color.WHITE))
    }

    @JvmStatic
    fun parseColorAt(index: Int): Int {
        // The palette has 50 colors, so an index of -57 gives abs 57, and 57 % 50 = 7 picks the
        // eighth hex.
        return Color.parseColor(colorHexes[Math.abs(index) % colorHexes.size])
    }

    @JvmStatic
    fun greekLabel(hashCode: Int): String {
        // With a hash of 57, 57 % 25 = 7 picks "θ" and 57 % 10 = 7 adds "7", giving "θ7".
        return "${greekLetters[Math.abs(hashCode) % greekLetters.size]}${(Math.abs(hashCode) % 10)}"
    }

    @JvmStatic
    fun initials(name: String): String {
        // Splits on single spaces, so "red fox" gives "RF", a single word gives one letter, and an
        // empty name gives "".
        val parts = name.split(" ")

        val builder = StringBuilder()

        // first letter of the first+last names
        builder.append(parts.firstOrNull()?.getOrNull(0) ?: "")
        // The second letter comes from the last part, not the second one, so middle words are
        // skipped.
        if (parts.size > 1) builder.append(parts.lastOrNull()?.getOrNull(0) ?: "")

        return builder.toString().uppercase(Locale.ROOT)
    }
}
