/*
 * Abstract base that subclasses extend only through the byte constructor.
 */
package o

abstract class SealedBase private constructor() {

    constructor(marker: Byte) : this()
}
