package common

import androidx.lifecycle.MutableLiveData

/** LiveData a background job publishes its results to. */
class ResultLiveData<T> : MutableLiveData<T>() {

    /** Hands [value] to the observers (from any thread). */
    fun publish(value: T) = postValue(value)
}
