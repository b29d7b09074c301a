/*
 * Keeps a mutable map from TabRowLambda keys to Styled value records.
 */
package o

class StyleRegistry {

    val registry = mutableMapOf<TabRowLambda, Styled>()

    class Styled(
        val primary: Long,
        val secondary: Long,
        val enabled: Boolean,
        private val level: Int,
    )
}
