/*
 * Drives a group conversation's details screen: the rename field, the member search used to add
 * people, the leave button and one row per member held in the participants map. renderParticipants
 * rebuilds all of this from that map. It runs once at construction, while the map is still empty,
 * and again from clearParticipants each time the document's source loader emits details. Every
 * member action (add, view profile, kick, leave) goes through kickOrLeave and sendAction. Those
 * merge the script's own params with the conversation id and one action key, then run the app
 * script.
 */
package o


import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.holcim19.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import app.ImageLoader
import common.LeaveButton
import common.ViewUtils.setVisible

/**
 * Shows the details of a group conversation: its name, its members and the actions to add,
 * view or kick a member and to leave the conversation.
 */
class ConversationDetailsPresenter(frg: ConversationDetailsNavFragment, navDoc: MessageNavDoc, view: View) :
    DocNavView<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {

    /**
     * Debounced watcher on the add field, stored so a later render and clearReferences can detach
     * it.
     */
    private lateinit var textWatcher: TextWatcher
    private var recipientAdapter: ArrayAdapter<Recipient>? = null
    var listener: ParticipantListener? = null
    /**
     * Last query whose search has finished; it is reset to null while a new search runs, so it
     * never names an unfinished search.
     */
    var searchQuery: String? = null
    /**
     * Coroutine of the search still in progress, if any.
     */
    var searchJob: Job? = null
    private val contrastHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
    private val trHelper = ServiceLocator.translationHelper()
    /**
     * Members keyed by id in insertion order, which is also the order their rows are drawn in.
     */
    private var participants: MutableMap<String, MessageNavDoc.ParticipantDetails> = LinkedHashMap()
    /**
     * Read once at construction; it is the value sent when leaving, and it is compared with
     * adminPidList and member keys to decide kick rights.
     */
    private val conversationPid: String = ServiceLocator.eventRepository().event.pid
    val views: ParticipantViews = ParticipantViews(view)

    init {
        // The map is empty at this point, so the first render shows no rows and a count of 0.
        renderParticipants()
    }

    override fun getViewHolder(): DocNavView.ViewHolder = views

    /**
     * Can run many times, because it swaps out the old watcher and removes old rows before adding
     * new ones.
     */
    fun renderParticipants() {
        views.rename.setHint(trHelper.translate("conversation_nav.details.rename_hint"))
        val text1 = views.rename
        // content description of the rename field
        val string: String = fragment.getString(2132017804)
        text1.setContentDescription(string)
        views.rename.setText(navDoc!!.chatName)
        // Tells the listener when the rename text becomes different from, or returns to, its
        // unmodified state.
        views.rename.setTextStateListener(object : PrireRoEditText.TextChangeListener {
            override fun onModified() {
                ServiceLocator.trace()
                listener?.onEditingChanged(true)
                ServiceLocator.trace()
            }

            override fun onUnmodified() {
                listener?.onEditingChanged(false)
            }
        })
        // item layout for the dark appearance, else the default one
        recipientAdapter = ArrayAdapter<Recipient>(
            navFragment.requireContext(),
            if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark) 2131623971 else 2131623970,
            com.datadog.android.R.id.text
        )
        // The add field hides once the member count reaches the limit, which is 20 when maxUsers
        // is null: 19 members keep it visible and 20 hide it.
        val i: Int = navDoc.maxUsers ?: 20
        setVisible(views.addParticipant as View, participants.size < i)
        // Suggestions drop down after a single typed character.
        views.addParticipant.setThreshold(1)
        views.addParticipant.setAdapter(recipientAdapter)
        views.addParticipant.setHint(trHelper.translate("conversation_nav.details.add_participants"))
        views.addParticipant.setDropDownAnchor(views.addParticipant.id)
        // Picking a suggestion sends add_participant with a one-element list holding that
        // recipient's id, then empties the field.
        views.addParticipant.setOnItemClickListener { parent, _, position, _ ->
            val recipient = parent.getItemAtPosition(position)!! as Recipient
            kickOrLeave("add_participant", ArrayList(setOf(recipient.id)))
            views.addParticipant.setText("")
        }
        // Without this, each render would stack one more watcher on the same field.
        if (::textWatcher.isInitialized) views.addParticipant.editText.removeTextChangedListener(textWatcher)
        // Runs after 1000 ms without typing; empty text is ignored.
        textWatcher = debouncedTextWatcher(views.addParticipant.editText as EditText, 1000L) { s: String ->
            if (!TextUtils.isEmpty(s)) {
                // While a search runs, searchQuery is null, so the check below starts a new one.
                // For example, after "an" has finished, "ann" reuses its results while "bo"
                // searches again.
                searchJob?.cancel()
                // a query that extends the last searched one needs no new search
                val contains: Boolean
                contains = if (s != null && searchQuery != null && s.contains(searchQuery!!)) {
                    true
                } else {
                    false
                }
                if (!contains) {
                    searchQuery = null
                    searchJob = navFragment.viewLifecycleOwner.lifecycleScope.launch {
                        // People who are already members are left out of the suggestions.
                        val recipients = ServiceLocator.searchRecipients(s).filter { !participants.containsKey(it.id) }
                        recipientAdapter?.clear()
                        recipientAdapter?.addAll(recipients)
                        // Set only after the adapter is refilled, so a cancelled search records no
                        // query.
                        searchQuery = s
                    }
                }
            }
        }
        views.leave.setText(trHelper.translate("conversation_nav.details.leave_group"))
        // Leaving needs confirmation; the positive button sends leave_conversation with
        // conversationPid.
        views.leave.setOnClickListener {
            ServiceLocator.trace()
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(trHelper.translate("conversation_nav.leaving_alert.title"))
                .setMessage(trHelper.translate("conversation_nav.leaving_alert.message"))
                .setNegativeButton(trHelper.translate("general.dismiss"), null)
                .setPositiveButton(trHelper.translate("conversation_nav.details.leave")) { _, _ ->
                    kickOrLeave("leave_conversation", conversationPid)
                }
                .create().show()
            ServiceLocator.trace()
        }
        views.membersLabel.setText(trHelper.translate("conversation_nav.details.members"))
        // Old rows are removed first, so each render shows the map's current content exactly once.
        views.participantsContainer.removeAllViews()
        views.membersCount.setText(participants.size.toString())
        val linearLayout: ViewGroup = views.participantsContainer
        val iterator = participants.entries.iterator()
        while (iterator.hasNext()) {
            val mutableEntry = iterator.next()
            val str = mutableEntry.key
            val participantDetails = mutableEntry.value
            val fullName: String = participantDetails.fullName
            val participantRow = ProfileRowView(views.rootView.context)
            val helper = contrastHelper
            if (helper.appearance != ContrastModeHelper.Appearance.Default) {
                participantRow.nameView.setTextColor(helper.getColor(ContrastModeColor.Foreground1))
                participantRow.descriptionView.setTextColor(helper.getColor(ContrastModeColor.Foreground2))
            }
            participantRow.setName(fullName)
            if (!TextUtils.isEmpty(participantDetails.description)) {
                val str2: String = participantDetails.description
                participantRow.setDescription(str2)
            }
            participantRow.setOnClickListener { kickOrLeave("view_profile", str) }
            val imageView: ImageView = participantRow.avatarView
            // The colour comes from the id's hash, so a member keeps the same placeholder colour
            // across renders.
            val placeholderColor: Int = UpdateViewLoadingTime.parseColorAt(str.hashCode())
            // initial of the participant, shown until the picture is loaded
            var placeholder: Drawable? = null
            if (participants[str] != null) {
                // The placeholder label is the first character of the member's full name.
                placeholder = UpdateViewLoadingTime.labelWithColor(participants[str]!!.fullName.substring(0, 1), placeholderColor)
            }
            imageView.setImageDrawable(placeholder)
            // The picture loads into the same view and replaces the placeholder.
            ImageLoader.loadImage(participants[str]!!.imageUrl, imageView)
            participantRow.setDividerVisibility(true)
            // admins may kick anyone but themselves
            if (navDoc.adminPidList.contains(conversationPid) && !str.equals(conversationPid, ignoreCase = true)) {
                val menu = PopupMenu(views.rootView.context, participantRow.overflowView as View)
                // Item id 1 is the one matched in the click listener below.
                menu.menu.add(0, 1, 0, trHelper.translate("conversation_nav.details.kick_participant") as CharSequence)
                menu.setOnMenuItemClickListener { item ->
                    if (item.itemId == 1) {
                        // "{0}" in the translated message is replaced by the member's full name.
                        val message = trHelper.translate("conversation_nav.kick_participant_alert.message")
                            .replace("{0}", fullName)
                        AlertDialog.Builder(fragment.requireContext())
                            .setMessage(message)
                            .setNegativeButton(trHelper.translate("general.dismiss"), null)
                            .setPositiveButton(trHelper.translate("conversation_nav.details.remove")) { _, _ ->
                                kickOrLeave("kick_participant", ArrayList(setOf(str)))
                            }
                            .create().show()
                        true
                    } else {
                        false
                    }
                }
                participantRow.setOverflowMenu(menu)
            }
            linearLayout.addView(participantRow as View)
        }
        // In any non-default appearance, the header fields get the same foreground colours as the
        // rows.
        val helper: ContrastModeHelper = contrastHelper
        if (helper.appearance != ContrastModeHelper.Appearance.Default) {
            val participantViews: ParticipantViews = views
            participantViews.rename.setTextColor(helper.getColor(ContrastModeColor.Foreground1))
            participantViews.rename.setHintColor(helper.getColor(ContrastModeColor.Foreground2))
            participantViews.membersLabel.setTextColor(helper.getColor(ContrastModeColor.Foreground2))
            participantViews.membersCount.setTextColor(helper.getColor(ContrastModeColor.Foreground2))
            participantViews.addParticipant.setTextColor(helper.getColor(ContrastModeColor.Foreground2))
        }
    }

    /**
     * Empties the map and reloads it from the details loader, doing nothing more when navDoc has
     * no details or loader. Each emitted details object is merged by id, so a repeated id
     * overwrites the earlier entry, and every emission triggers a full re-render. Errors in the
     * flow are reported through logError.
     */
    fun clearParticipants() {
        participants.clear()
        navFragment.viewLifecycleOwner.lifecycleScope.launch {
            val loader = navDoc?.details?.sourceLoader ?: return@launch
            loader.consumed.set(false)
            loader.load<MessageNavDoc.ConversationDetails>()
                ?.catch { logError(it) }
                ?.collect { details ->
                    participants.putAll(details.participants.associateBy { it.id })
                    renderParticipants()
                }
        }
    }

    private fun kickOrLeave(key: String, value: Any?) {
        // All member actions share the single participantInteractions script and differ only by
        // key and value.
        val participantInteractions: AppScriptInfo = navDoc!!.actions.participantInteractions
        sendAction(participantInteractions, key, value)
    }

    /**
     * Builds the script arguments by putting the script's params first, then conversation_id and
     * the action key, so those two override script params with the same name. Example: params
     * {a=1} with kick_participant gives {a=1, conversation_id=…, kick_participant=[id]}.
     */
    fun sendAction(appScriptInfo: AppScriptInfo, key: String, value: Any?) {
        ServiceLocator.trace()
        val actionParams: MutableMap<String, Any?> = HashMap()
        actionParams["conversation_id"] = (navFragment!! as ConversationDetailsNavFragment).conversationId
        actionParams[key] = value
        try {
            val hashMap = HashMap<String, Any?>()
            val appScriptParams: Map<String, Any?>? = appScriptInfo.params
            if (appScriptParams != null) {
                hashMap.putAll(appScriptParams)
            }
            hashMap.putAll(actionParams)
            ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo.getPath(), hashMap)
        } catch (iOException: IOException) {
            logError(iOException)
        } finally {
            ServiceLocator.trace()
        }
    }

    /**
     * textWatcher is always set here, because the constructor has already rendered once.
     */
    override fun clearReferences() {
        views.leave.setOnClickListener(null)
        views.addParticipant.setOnClickListener(null)
        views.addParticipant.editText.removeTextChangedListener(textWatcher)
        super.clearReferences()
    }

    private fun logError(e: Throwable) {
        LogFacade.report(e, "Unable to update the conversation")
    }

    /**
     * Receives true when the rename text is modified and false when it returns to unmodified.
     */
    fun interface ParticipantListener {
        fun onEditingChanged(editing: Boolean)
    }

    /**
     * Looks up each view once, by id, in the presenter's root view.
     */
    inner class ParticipantViews(view: View) : DocNavView.ViewHolder(view) {
        val rename: PrireRoEditText
        val addParticipant: PrireRoEditText
        val leave: LeaveButton
        val membersLabel: TextView
        val membersCount: TextView
        val participantsContainer: LinearLayout

        init {
            rename = view.findViewById(R.id.rename)
            addParticipant = view.findViewById(R.id.addParticipant)
            leave = view.findViewById(R.id.leave)
            membersLabel = view.findViewById(R.id.membersLabel)
            membersCount = view.findViewById(R.id.membersCount)
            participantsContainer = view.findViewById(R.id.participantsContainer)
        }
    }
}
