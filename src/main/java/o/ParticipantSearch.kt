package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import com.prirero.android.fragments.conversation.NewMessageNavFragment

/**
 * Runs the participants search app script for [searchTerm] and adds every participant
 * that is not selected yet to the recipients adapter.
 */
internal suspend fun NewMessageNavFragment.ParticipantSearch(searchTerm: String?) {
    val executor = ServiceLocator.appScriptsExecutor()
    // singleOrNull yields null when the flow emits nothing or more than one list, and then nothing
    // is added. onParticipantsFound runs for every emission before that check.
    val recipients = executor.executeAppScriptFlow<List<Map<String, Any?>>>(
            AppScriptInfo("chats/participants_search", mapOf("searchTerm" to (searchTerm ?: "")))
    )
            .onEach { onParticipantsFound(searchTerm) }
            .singleOrNull()

    recipients?.let { list ->
        list.forEach { map ->
            val mustacheTemplates = (navDoc!! as MessageNavDoc).participantList.mustacheTemplates
            val participant = Recipient(map, mustacheTemplates)
            // Participants already selected, matched by id, are left out so they are not offered
            // twice.
            if (!selectedRecipients.containsKey(participant.id)) {
                recipientsAdapter?.add(participant)
            }
        }
        recipientsAdapter?.notifyDataSetChanged()
        // A null constraint re-runs the adapter filter over the whole list after the additions.
        recipientsAdapter?.filter?.filter(null, DropDownFilterListener(this))
    }
}

/**
 * Opens the drop-down list of the recipient search field.
 */
fun showRecipientDropDown(picker: NewMessageNavFragment) {
    picker.binding?.autocompleteContainer?.editText?.showDropDown()
}
