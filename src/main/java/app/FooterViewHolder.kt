package app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowLoadingStateBinding

/**
 * Footer row of a paged list: the row_loading_state layout, whose progress bar is the indicator.
 */
class FooterViewHolder private constructor(binding: RowLoadingStateBinding) : RecyclerView.ViewHolder(binding.root) {

    val indicator: ProgressBar = binding.progressBar

    constructor(parent: ViewGroup) : this(RowLoadingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
