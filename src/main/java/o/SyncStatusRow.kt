package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class SyncStatusRow() : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    private companion object {
        private val removers = WeakHashMap<ViewGroup, () -> Unit>()
    }

    override fun bind(
            vh: BaseRowInflater.RowViewHolder?,
            rowInfo: BaseRowInfo?
    ) {
        val holder = vh!!
        val info = rowInfo!!
        super.bind(holder, info)
        // A weak reference lets the recycled row view be collected while the sync state is still
        // observed.
        val itemView = holder.itemView as ViewGroup
        removers.remove(itemView)?.invoke()
        val rootView = WeakReference(itemView)

        val liveData = ServiceLocator.syncManager().syncingState()
        val observer = SyncStatusObserver(rootView, liveData, this, info)

        // Each bind replaces the observer of the previous bind of this view, and the new one
        // removes itself once this view is gone.
        liveData.observeForever(observer)
        removers[itemView] = { liveData.removeObserver(observer) }
    }
}
