/*
 * A stateless singleton instance of SessionEvent with no members added.
 */
package o

object StopView : SessionEvent()
