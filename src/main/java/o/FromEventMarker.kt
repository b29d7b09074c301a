/*
 * Abstract base whose only public constructor ignores its byte argument.
 */
package o

abstract class FromEventMarker private constructor() {

    constructor(initMarker: Byte) : this()
}
