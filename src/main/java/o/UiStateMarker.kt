/*
 * Declares no members, so implementing it only tags a type.
 */
package o

interface UiStateMarker
