package com.prirero.android.models.result

/** Outcome of a network call: its data, its error (with the HTTP status when there was one), or still loading. */
sealed class NetworkResult<out T> {

    class Success<out T>(val data: T) : NetworkResult<T>()

    class Error<out T>(throwable: Throwable, val httpCode: Int? = null) : NetworkResult<T>() {
        val exception: Throwable = throwable
    }

    object Loading : NetworkResult<Nothing>()
}
