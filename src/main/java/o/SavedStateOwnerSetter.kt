/*
 * Writes an owner into the same view tag key that SavedStateOwnerFinder reads; passing null clears
 * the tag.
 */
package o

import android.view.View
import com.datadog.android.R
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateOwnerSetter {
    @JvmField
    var value: Float? = null

    companion object {
        @JvmStatic
        fun View.setOwnerTag(owner: SavedStateRegistryOwner?) {
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }
    }
}
