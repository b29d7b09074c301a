package o

import android.widget.Filter
import com.prirero.android.fragments.conversation.NewMessageNavFragment

/**
 * Opens the recipient search's drop-down once the adapter's filter has run over the people found.
 */
class DropDownFilterListener(private val picker: NewMessageNavFragment) : Filter.FilterListener {
    override fun onFilterComplete(count: Int) {
        showRecipientDropDown(picker)
    }
}
