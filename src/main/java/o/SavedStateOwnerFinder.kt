/*
 * Reads the SavedStateRegistryOwner stored in a view's tag under
 * view_tree_saved_state_registry_owner, giving null when the tag is absent or another type.
 */
package o

import android.view.View
import com.datadog.android.R
import androidx.savedstate.SavedStateRegistryOwner

object SavedStateOwnerFinder : (View) -> SavedStateRegistryOwner? {
    override fun invoke(v: View): SavedStateRegistryOwner? = v.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
}
