/*
 * Shows at most one status row in a RecyclerView, chosen by the current DisplayPolicy; subclasses
 * create and bind that row from the policy. updatePolicy compares the old and new policy and sends
 * an insert, remove or change notification for position 0 before storing the new one.
 */
package o

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal abstract class PolicyAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
	private var policy: DisplayPolicy =
		DisplayPolicy.Idle(false)

	fun updatePolicy(newPolicy: DisplayPolicy) {
		if (this.policy != newPolicy) {
			val oldPolicy = this.policy
			val oldHasContent = oldPolicy is DisplayPolicy.Loading || oldPolicy is DisplayPolicy.Failed
			val newHasContent =
				newPolicy is DisplayPolicy.Loading || newPolicy is DisplayPolicy.Failed

			// Idle to Loading inserts, Failed to Idle removes, Loading to Failed changes the row;
			// moving between two row-less policies notifies nothing.
			when {
				oldHasContent && !newHasContent -> notifyItemRemoved(0)
				newHasContent && !oldHasContent -> notifyItemInserted(0)
				oldHasContent -> notifyItemChanged(0)
			}
			this.policy = newPolicy
		}
	}

	abstract fun createViewHolder(parent: ViewGroup, policy: DisplayPolicy): VH
	abstract fun bindViewHolder(holder: VH, policy: DisplayPolicy)

	final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
		return createViewHolder(parent, policy)
	}

	final override fun onBindViewHolder(holder: VH, position: Int) {
		return bindViewHolder(holder, policy)
	}

	final override fun getItemViewType(position: Int): Int {
		return 0
	}

	// at most one item, shown only for the Loading and Failed policies
	final override fun getItemCount(): Int {
		return if (policy is DisplayPolicy.Loading || policy is DisplayPolicy.Failed) 1 else 0
	}
}
