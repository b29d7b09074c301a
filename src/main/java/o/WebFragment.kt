/*
 * Contract for loading a given URL on an implementer's target.
 */
package o

interface WebFragment {
    fun loadUrlOnTarget(url: String)
}
