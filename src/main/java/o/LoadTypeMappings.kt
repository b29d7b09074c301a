package o

import androidx.paging.LoadType

class LoadTypeMappings {

    companion object {
        // Maps each LoadType ordinal to its switch case index.
        @JvmField
        val switchMapLoadType: IntArray = IntArray(LoadType.values().size).apply {
            this[LoadType.REFRESH.ordinal] = 1
            this[LoadType.PREPEND.ordinal] = 2
            this[LoadType.APPEND.ordinal] = 3
        }
    }
}
