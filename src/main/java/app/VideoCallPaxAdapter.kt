/*
 * Lists video-call participants as (pid, name) pairs in a RecyclerView with stable ids taken from
 * the pid hash. Each bound row gets a click handler. Clicking your own row opens your document;
 * any other row launches a participant menu coroutine in the view model's scope. The participant
 * photo URL comes from a static method on a class loaded at runtime, and ImageLoader loads it.
 * PaxNameLoadingListener replaces the photo with initials when loading fails.
 */
package app

import o.ServiceLocator
import o.PaxListDetailViewModel
import o.VideoCallSession
import o.ParticipantMenuCoroutine
import o.VideoCallModule
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import core.hide

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch

class VideoCallPaxAdapter private constructor(
    private val viewModel: PaxListDetailViewModel,
    repository: VideoCallSession
) : BaseListAdapter<Pair<String, String>, VideoCallPaxAdapter.PaxViewHolder>(
    PaxDiffCallback()
) {

    constructor(videoCallViewModel: PaxListDetailViewModel) : this(videoCallViewModel, VideoCallModule.videoCallSession())

    init {
        // Stable ids require getItemId below; two pids with the same hashCode would share an id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_video_call_pax, parent, false)
        return PaxViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val pair = differ.currentList[position]
        // The listener captures this row's pair, so a rebind replaces it with the new pair's
        // listener.
        holder.binding.root.setOnClickListener { view ->
            val callViewModel = viewModel
            val pid = pair.first
            val userName = pair.second
            if (callViewModel.provider.event.pid == pid) {
                // you open your own broadcast
                callViewModel.openDocument(pid)
                return@setOnClickListener
            }
            // Running in viewModelScope ties the menu coroutine to the view model's lifetime.
            callViewModel.viewModelScope.launch {
                ParticipantMenuCoroutine(pid, callViewModel, userName, view).run()
            }
        }

        // Recycled holders may still show initials from an earlier failed load, so the name view
        // is hidden before each new load.
        holder.binding.paxNameImg.hide()
        val pId = pair.first
        val apiUrl = viewModel.provider.event.nodeUrl
        val eid = viewModel.provider.event.eid
        // For pid "42" the photo name is "42-photo".
        val photoName = "$pId-photo"
        // photo URL of the participant, built by a class that is loaded at runtime
        val url: String = try {
            // The class is obtained from HiddenClasses.load with three computed arguments. Its
            // static method is invoked with the node URL, eid, photo name and the literal "photo",
            // and the result is cast to String.
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            (HiddenClasses.load(
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                32 - TextUtils.indexOf("", "", 0, 0),
                -1 - TextUtils.indexOf("", '0')
            ) as Class<*>)
                .getMethod(
                    "AudioAttributesCompatParcelizer",
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                )
                .invoke(null, apiUrl, eid, photoName, "photo") as String
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the invoked method, so the cause is rethrown
            // when present; otherwise the original throwable is rethrown.
            throw e.cause ?: e
        }
        ImageLoader.loadImage(
            url = url,
            holder.binding.paxImg,
            listener = PaxNameLoadingListener(holder, pair)
        )
        holder.binding.paxName.text = pair.second
    }

    override fun getItemId(position: Int): Long {
        return differ.currentList[position].first.hashCode().toLong()
    }

    inner class PaxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallPaxBinding.bind(view)
    }

    class PaxDiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            // Items count as the same only when pid and name both match, so a renamed participant
            // is diffed as a removal plus an insertion.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean {
            // This repeats the identity test, so contents always match whenever items are judged
            // the same.
            return oldItem.first == newItem.first &&
                oldItem.second == newItem.second
        }
    }
}
