/*
 * Combines a coroutine scope and a send channel in one type.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface StateDirection<T> : CoroutineScope, SendChannel<T>
