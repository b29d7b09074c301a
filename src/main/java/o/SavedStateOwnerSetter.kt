package o

import android.view.View
import com.datadog.android.R
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner

class SavedStateOwnerSetter {
    @JvmField
    var value: Float? = null

    companion object {
        @JvmStatic
        fun View.setOwnerTag(owner: SavedStateOwner?) {
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }
    }
}
