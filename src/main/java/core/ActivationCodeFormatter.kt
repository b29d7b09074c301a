package core

/**
 * Brings a typed or scanned activation code to the form it is looked up in. The sources state no
 * format rule: the code is taken without its white space (spaces typed between groups, a trailing
 * line break of a scan).
 */
object ActivationCodeFormatter {

    @JvmStatic
    fun normalize(code: String): String = code.filterNot { it.isWhitespace() }
}
