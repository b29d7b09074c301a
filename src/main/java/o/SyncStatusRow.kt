package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import inflaters.BaseRowInflater
import java.lang.ref.WeakReference

class SyncStatusRow() : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun bind(
            vh: BaseRowInflater.RowViewHolder?,
            rowInfo: BaseRowInfo?
    ) {
        val holder = vh!!
        val info = rowInfo!!
        super.bind(holder, info)
        // A weak reference lets the recycled row view be collected while the sync state is still
        // observed.
        val rootView = WeakReference(holder.itemView as ViewGroup)

        val liveData = ServiceLocator.syncManager().syncingState()
        val observer = SyncStatusObserver(rootView, liveData, this, info)

        // Each bind registers a new observer, which removes itself once this view is gone.
        liveData.observeForever(observer)
    }
}
