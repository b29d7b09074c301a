package o

import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference

class SyncStatusRow() : RowBinder<RowBinder.RowHolder, BaseRowInfo>() {

    override fun bindViewHolder(
            holder: RowBinder.RowHolder,
            info: BaseRowInfo
    ) {
        super.bindViewHolder(holder, info)
        // A weak reference lets the recycled row view be collected while the sync state is still
        // observed.
        val rootView = WeakReference(holder.itemView as ViewGroup)

        val liveData = SyncService.getInstance().syncingState()
        val observer = SyncStatusObserver(rootView, liveData, this, info)

        // Each bind registers a new observer, which removes itself once this view is gone.
        liveData.write(observer)
    }
}
