/*
 * A closed set of four data-free singleton cases, told apart by identity.
 */
package o

sealed class LongTaskEventMapper {
    object Keep : LongTaskEventMapper()
    object Replace : LongTaskEventMapper()
    object Discard : LongTaskEventMapper()
    object Pass : LongTaskEventMapper()
}
