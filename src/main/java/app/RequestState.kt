/*
 * Models a request's three states as singletons: Start, Success, Failure.
 */
package app

sealed class RequestState {

    object Start : RequestState()

    object Success : RequestState()

    object Failure : RequestState()
}
