package o

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Hands each value of a source on to [target], mapped by [mapper]. */
class MappingObserver<I, O>(
    private val target: MediatorLiveData<O>,
    private val mapper: Function<I, O>
) : Observer<I> {

    override fun onChanged(value: I) {
        target.value = mapper.apply(value)
    }
}
