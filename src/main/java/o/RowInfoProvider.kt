package o

import android.graphics.Rect
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 *  Turns raw row data into row infos, using the row render types of the nav doc.
 */
open class RowInfoProvider<I : BaseRowInfo>(private val navDoc: RenderableNavDoc, val rows: List<Map<String, Any?>>) {

    /** Creates a provider without any rows. */
    constructor(navDoc: RenderableNavDoc) : this(navDoc, emptyList())

    /**
     * Rows whose type has no calculator are skipped, so the flow may emit fewer items than there
     * are rows. An empty list returns emptyFlow without using the dispatcher. Otherwise the row
     * conversion runs on the dispatcher, and collection stays on the caller's context.
     */
    fun rowsFlow(dispatcher: CoroutineDispatcher): Flow<I> {
        if (rows.isEmpty()) {
            return emptyFlow()
        }

        return flow {
            for (rowData in rows) {
                val rowInfo: I? = toRow(rowData)
                if (rowInfo != null) {
                    emit(rowInfo)
                }
            }
        }.flowOn(dispatcher)
    }

    /**
     * Returns null when the row's type has no calculator.
     */
    fun toRow(rowData: Map<String, *>): I? {
        val rowInfoCalculator: RowInfoCalculator<I> = findRowInfoCalculator(rowData)
                ?: return null
        @Suppress("UNCHECKED_CAST")
        return (rowInfoCalculator.preCalculateRow(RenderValues(rowData)) as I)
    }

    private fun findRowInfoCalculator(rowData: Map<String, *>): RowInfoCalculator<I>? {
        // A missing or null "agenda_type" is looked up as "". Non-string values are looked up
        // through toString().
        return navDoc.getRowRenderType(rowData["agenda_type"]?.toString() ?: "").getRowInfoCalculator(navDoc)
    }

    /**
     * A mutable holder whose equality and hash cover all four coordinates, so changing a field
     * while it is a hash key breaks lookups.
     */
    class Bounds private constructor() {
        /**
         * Left side coordinate
         */
        @JvmField
        var left: Int = 0

        /**
         * Top side coordinate.
         */
        @JvmField
        var top: Int = 0

        /**
         * Right side coordinate.
         */
        @JvmField
        var right = 0

        /**
         * Bottom side coordinate.
         */
        @JvmField
        var bottom = 0

        /**
         * Creates a bound with the provided coordinates.
         *
         * @param left the left coordinate of the bounds
         * @param top the top coordinate of the bounds
         * @param right the right coordinate of the bounds
         * @param bottom the bottom coordinate of the bounds
         */
        private constructor(left: Int, top: Int, right: Int, bottom: Int) : this() {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }

        /**
         * Creates bounds corresponding to the provided [Rect].
         */
        constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }
            other as Bounds
            if (left != other.left) {
                return false
            }
            if (top != other.top) {
                return false
            }
            if (right != other.right) {
                return false
            }
            if (bottom != other.bottom) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // With left=1, top=2, right=3 and bottom=4 this gives ((1*31+2)*31+3)*31+4 = 31810.
            var result = left
            result = 31 * result + top
            result = 31 * result + right
            result = 31 * result + bottom
            return result
        }

        override fun toString(): String {
            // Formats as "Bounds { [1,2,3,4] }".
            return StringBuilder().append("Bounds").append(" { [").append(left).append(',').append(top).append(',').append(right).append(',').append(bottom).append("] }").toString()
        }
    }
}
