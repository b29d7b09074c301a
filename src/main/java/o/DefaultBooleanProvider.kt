/*
 * A supplier that creates a new observable boolean state, starting at false, on each call.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val DefaultBooleanProvider: () -> MutableState<Boolean> = { mutableStateOf(false) }
