/*
 * Defines UrlTiming, a Timing that carries a URL, with a nested Builder.
 */
package o

internal class UrlTiming(
    val url: String
) : Timing() {

    class Builder private constructor() {

        constructor(animation: EndAnimation) : this()
    }
}
