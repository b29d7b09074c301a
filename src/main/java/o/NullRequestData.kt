/*
 * Stateless singleton whose only own member returns a fixed class-name string.
 */
package o

internal object NullRequestData {

    override fun toString(): String = "coil.request.NullRequestData"
}
