package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentNewMessageBinding
import com.prirero.android.databinding.RemovableMessageRecipientBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.holcim19.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.LogFacade
import o.ParticipantSearch
import o.NavView
import o.ServiceLocator

/**
 * The new message screen ("newmessage_nav"): the message field and the recipient search field.
 * Found people are picked from the search's drop-down and listed above the message; the send
 * button runs the doc's send script with the message and the picked recipients' ids.
 */
class NewMessageNavFragment : NavFragment<MessageNavDoc, NavView>(R.layout.fragment_new_message) {

    private val trHelper = ServiceLocator.translationHelper()
    internal var binding: FragmentNewMessageBinding? = null
    private var recipientsContainer: LinearLayout? = null
    internal var recipientsAdapter: ArrayAdapter<Recipient>? = null
    private var searchJob: Job? = null

    /**
     * The picked recipients by id, in the order they were picked.
     */
    val selectedRecipients = LinkedHashMap<String, Recipient>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a toolbar, the layout's ScrollView sits under the view CoreFragment returns.
        val binding = FragmentNewMessageBinding.bind(view.findViewById(R.id.newMessageSV))
        this.binding = binding
        recipientsContainer = view.findViewById(R.id.recipientsContainer)
        selectedRecipients.clear()
        // The recipients the doc names (e.g. the person a "send message" menu was opened on)
        // are picked from the start.
        val templates = navDoc?.participantList?.mustacheTemplates
        navDoc?.recipients?.forEach { addRecipient(Recipient(it, templates)) }

        val adapter = ArrayAdapter<Recipient>(requireContext(), android.R.layout.simple_dropdown_item_1line)
        recipientsAdapter = adapter
        val search = binding.autocompleteContainer
        search.setHint(trHelper.translate("newmessage_nav.recipients"))
        search.setThreshold(1)
        search.setAdapter(adapter)
        search.setOnItemClickListener { parent, _, position, _ ->
            addRecipient(parent.getItemAtPosition(position) as Recipient)
            search.setText("")
        }
        search.editText.doAfterTextChanged { searchRecipients(it?.toString().orEmpty()) }

        binding.actionEditText.setHint(trHelper.translate("newmessage_nav.message"))
        navDoc?.message?.let { binding.actionEditText.setText(it) }
        binding.actionEditText.editText.doAfterTextChanged { updateSendButton() }
        binding.actionEditText.setListener { sendMessage() }
        updateSendButton()
    }

    override fun onDestroyView() {
        searchJob?.cancel()
        binding?.actionEditText?.setListener(null)
        binding = null
        recipientsContainer = null
        recipientsAdapter = null
        super.onDestroyView()
    }

    /**
     * A reload request does nothing for this screen: what was typed stays.
     */
    override fun onReloadTriggered() {}

    /**
     * Searches one second after the last keystroke; people already picked are not offered again.
     */
    private fun searchRecipients(term: String) {
        searchJob?.cancel()
        if (term.isEmpty()) return
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            try {
                ParticipantSearch(term)
            } catch (e: Exception) {
                LogFacade.write("Recipient search failed: $e")
            }
        }
    }

    /**
     * A search's answer replaces the people the last one found.
     */
    internal fun onParticipantsFound(searchTerm: String?) {
        recipientsAdapter?.clear()
    }

    private fun addRecipient(recipient: Recipient) {
        val container = recipientsContainer ?: return
        if (selectedRecipients.containsKey(recipient.id)) return
        selectedRecipients[recipient.id] = recipient
        val row = RemovableMessageRecipientBinding.inflate(layoutInflater, container, true)
        row.recipientName.text = recipient.name
        row.root.tag = recipient
        row.deleteButton.contentDescription = trHelper.translate("newmessage_nav.remove_recipient")
        row.deleteButton.setOnClickListener {
            selectedRecipients.remove(recipient.id)
            container.removeView(row.root)
            updateSendButton()
        }
        updateSendButton()
    }

    /**
     * Sending needs a message and at least one recipient.
     */
    private fun updateSendButton() {
        val binding = binding ?: return
        binding.actionEditText.isEnabled =
            binding.actionEditText.editText.text.isNotBlank() && selectedRecipients.isNotEmpty()
    }

    private fun sendMessage() {
        val binding = binding ?: return
        val actions = navDoc?.actions ?: return
        val sendButton = actions.sendButton ?: return
        // A copy, so the doc's own script keeps its params for the next message.
        val appScript = AppScriptInfo.clone(sendButton)
        val params = appScript.cloneParams()
        params["message"] = binding.actionEditText.editText.text.toString()
        params["recipients"] = ArrayList(selectedRecipients.keys)
        appScript.params = params
        binding.actionEditText.isEnabled = false
        ServiceLocator.appScriptsExecutor().executeAppScript(appScript, {
            this.binding?.actionEditText?.setText("")
            actions.onMessageSent?.let { ServiceLocator.appScriptsExecutor().executeAppScript(it) }
        }, { error ->
            LogFacade.write("Sending the message failed: $error")
            updateSendButton()
        })
    }
}
