package o

import androidx.paging.LoadType

/**
 * Tables mapping [LoadType] ordinals to the case numbers used by switches over [LoadType].
 */
class LoadTypeOrdinalMap {

    companion object {
        @JvmField
        val `$SwitchMap$androidx$paging$LoadType`: IntArray = IntArray(LoadType.values().size).also {
            it[LoadType.APPEND.ordinal] = 1
            it[LoadType.PREPEND.ordinal] = 2
            it[LoadType.REFRESH.ordinal] = 3
        }

        @JvmField
        val `$SwitchMap$androidx$paging$LoadType$`: IntArray = IntArray(LoadType.values().size).also {
            it[LoadType.REFRESH.ordinal] = 1
            it[LoadType.APPEND.ordinal] = 2
            it[LoadType.PREPEND.ordinal] = 3
        }
    }
}
