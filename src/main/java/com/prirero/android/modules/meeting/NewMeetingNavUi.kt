package com.prirero.android.modules.meeting

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentNewmeetingNavBinding
import com.prirero.android.databinding.RemovableMessageRecipientBinding
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.holcim19.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.LogFacade
import o.NavView
import o.ServiceLocator
import o.StepTimePickerDialog
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

/**
 * The new meeting screen ("newmeeting_nav"): the form for a meeting's title, date, duration,
 * location, participants and notes. Create runs the doc's create script with the meeting (the
 * keys of MeetingData); a meeting given in the doc is edited instead and can be deleted.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, NavView>(R.layout.fragment_newmeeting_nav),
    DurationSelectDialog.OnDurationSelectedListener {

    private val trHelper = ServiceLocator.translationHelper()
    private var binding: FragmentNewmeetingNavBinding? = null
    private var participantsAdapter: ArrayAdapter<Recipient>? = null
    private var searchJob: Job? = null

    /** The chosen start, in the event's time zone. */
    private var startTime: DateTime? = null

    /** The chosen duration in minutes. */
    private var duration: Int? = null

    /** The invited people by id, in the order they were added. */
    private val participants = LinkedHashMap<String, Recipient>()

    private val timeZone: DateTimeZone
        get() = ServiceLocator.eventRepository().let { if (it.hasEvent()) it.event.timeZone else DateTimeZone.getDefault() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a toolbar, the layout's ScrollView sits under the view CoreFragment returns.
        val binding = FragmentNewmeetingNavBinding.bind(view.findViewById(R.id.scroller))
        this.binding = binding
        participants.clear()

        binding.titleTextInputLayout.hint = trHelper.translate("newmeeting_nav.title")
        binding.dateTextInputLayout.hint = trHelper.translate("newmeeting_nav.date")
        binding.durationTextInputLayout.hint = trHelper.translate("newmeeting_nav.duration")
        binding.locationTextInputLayout.hint = trHelper.translate("newmeeting_nav.location")
        binding.participantsAutoCompleteContainerLayout.hint = trHelper.translate("newmeeting_nav.participants")
        binding.notesTextInputLayout.hint = trHelper.translate("newmeeting_nav.notes")
        binding.selectDateButton.text = trHelper.translate("newmeeting_nav.select_date")
        binding.selectDurationButton.text = trHelper.translate("newmeeting_nav.select_duration")
        binding.createButton.text = trHelper.translate("newmeeting_nav.create")
        binding.deleteButton.text = trHelper.translate("newmeeting_nav.delete")
        binding.createProgressBar.visibility = View.GONE
        binding.participantsSearchProgress.visibility = View.GONE
        // The location list, its time slots and external invites have no data in this doc.
        listOf(binding.locationsBg, binding.locationsContainerList, binding.locationsHeaderTv, binding.locationsProgressBar,
            binding.noLocationsErrorTv, binding.showMoreChevron, binding.showMoreLocationsTv, binding.customLocationLabelTv,
            binding.alternativeTimeslotsLabelTv, binding.externalInvitesAllowedLabelTv).forEach { it.visibility = View.GONE }

        // Date and duration are only picked, never typed.
        binding.dateTextInputEdit.isFocusable = false
        binding.durationTextInputEdit.isFocusable = false
        binding.dateTextInputEdit.setOnClickListener { pickDate() }
        binding.selectDateButton.setOnClickListener { pickDate() }
        binding.durationTextInputEdit.setOnClickListener { pickDuration() }
        binding.selectDurationButton.setOnClickListener { pickDuration() }

        val adapter = ArrayAdapter<Recipient>(requireContext(), android.R.layout.simple_dropdown_item_1line)
        participantsAdapter = adapter
        val search = binding.participantsAutoCompleteContainerEdit
        search.threshold = 1
        search.setAdapter(adapter)
        search.setOnItemClickListener { parent, _, position, _ ->
            addParticipant(parent.getItemAtPosition(position) as Recipient)
            search.setText("")
        }
        search.doAfterTextChanged { searchParticipants(it?.toString().orEmpty()) }

        fillFromMeeting(navDoc?.meeting)
        binding.createButton.setOnClickListener { submit() }
        binding.deleteButton.setOnClickListener { delete() }
    }

    override fun onDestroyView() {
        searchJob?.cancel()
        binding = null
        participantsAdapter = null
        super.onDestroyView()
    }

    /**
     * A reload request does nothing for this screen: the form keeps what was entered.
     */
    override fun onReloadTriggered() {}

    override fun onDurationSelected(duration: Int?, durationText: String) {
        this.duration = duration
        binding?.durationTextInputEdit?.setText(durationText)
        binding?.durationTextInputLayout?.error = null
    }

    /**
     * Puts the meeting being edited into the form; without one, the form stays empty and there
     * is nothing to delete.
     */
    private fun fillFromMeeting(meeting: Map<String, Any?>?) {
        val binding = binding ?: return
        binding.deleteButton.visibility = if (meeting?.get("_id") != null) View.VISIBLE else View.GONE
        if (meeting == null) return
        binding.titleTextInputEdit.setText(meeting["title"]?.toString() ?: "")
        binding.locationTextInputEdit.setText(meeting["location"]?.toString() ?: "")
        binding.notesTextInputEdit.setText(meeting["notes"]?.toString() ?: "")
        CouchTyper.asLong(meeting["start_time"])?.takeIf { it > 0L }?.let { setStartTime(DateTime(TimeUnit.SECONDS.toMillis(it), timeZone)) }
        CouchTyper.asInt(meeting["duration"])?.let { minutes ->
            val option = navDoc?.durations?.map { DurationOption(it) }?.firstOrNull { CouchTyper.asInt(it.properties["duration"]) == minutes }
            onDurationSelected(minutes, option?.toString() ?: minutes.toString())
        }
        (meeting["participants"] as? List<*>)?.forEach { participant ->
            @Suppress("UNCHECKED_CAST")
            (participant as? Map<String, Any?>)?.let { addParticipant(Recipient(it, navDoc?.participants?.mustacheTemplates)) }
        }
    }

    private fun pickDate() {
        val context = context ?: return
        val now = startTime ?: DateTime.now(timeZone)
        DatePickerDialog(context, { _, year, month, day ->
            StepTimePickerDialog(context, { _, hour, minute ->
                setStartTime(DateTime(year, month + 1, day, hour, minute, timeZone))
            }, now.hourOfDay, now.minuteOfHour, DateFormat.is24HourFormat(context), navDoc?.minuteStep ?: 15).show()
        }, now.year, now.monthOfYear - 1, now.dayOfMonth).show()
    }

    private fun setStartTime(time: DateTime) {
        startTime = time
        binding?.dateTextInputEdit?.setText(DateTimeFormat.forPattern("EEE dd MMMM HH:mm").print(time))
        binding?.dateTextInputLayout?.error = null
    }

    private fun pickDuration() {
        val options = navDoc?.durations.orEmpty().map { DurationOption(it) }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, options)
        val dialog = DurationSelectDialog()
        dialog.setDurationsAdapter(adapter)
        dialog.setDurationSelectDialogListener(this)
        dialog.show(childFragmentManager, "duration_select")
    }

    /**
     * Searches one second after the last keystroke; people already invited are not offered again.
     */
    private fun searchParticipants(term: String) {
        searchJob?.cancel()
        if (term.isEmpty()) return
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            binding?.participantsSearchProgress?.visibility = View.VISIBLE
            val found = try {
                ServiceLocator.searchRecipients(term)
            } catch (e: Exception) {
                LogFacade.write("Participant search failed: $e")
                emptyList()
            } finally {
                binding?.participantsSearchProgress?.visibility = View.GONE
            }
            val adapter = participantsAdapter ?: return@launch
            adapter.clear()
            adapter.addAll(found.filter { !participants.containsKey(it.id) })
            // A null constraint shows everything found, not only names starting with the term.
            adapter.filter.filter(null) { binding?.participantsAutoCompleteContainerEdit?.showDropDown() }
        }
    }

    private fun addParticipant(recipient: Recipient) {
        val container = binding?.participantsContainerList ?: return
        if (participants.containsKey(recipient.id)) return
        participants[recipient.id] = recipient
        val row = RemovableMessageRecipientBinding.inflate(layoutInflater, container, true)
        row.recipientName.text = recipient.name
        row.root.tag = recipient
        row.deleteButton.setOnClickListener {
            participants.remove(recipient.id)
            container.removeView(row.root)
        }
    }

    /**
     * Title, date and duration are required; each missing one is marked on its field.
     */
    private fun submit() {
        val binding = binding ?: return
        val doc = navDoc ?: return
        val title = binding.titleTextInputEdit.text?.toString()?.trim().orEmpty()
        val start = startTime
        val minutes = duration
        binding.titleTextInputLayout.error = if (title.isEmpty()) trHelper.translate("newmeeting_nav.title_required") else null
        binding.dateTextInputLayout.error = if (start == null) trHelper.translate("newmeeting_nav.date_required") else null
        binding.durationTextInputLayout.error = if (minutes == null) trHelper.translate("newmeeting_nav.duration_required") else null
        if (title.isEmpty() || start == null || minutes == null) return
        val createScript = doc.actions.createMeeting ?: return

        val meeting = LinkedHashMap<String, Any>()
        doc.meeting?.get("_id")?.let { meeting["_id"] = it }
        meeting["title"] = title
        meeting["start_time"] = TimeUnit.MILLISECONDS.toSeconds(start.millis)
        meeting["duration"] = minutes
        meeting["location"] = binding.locationTextInputEdit.text?.toString().orEmpty()
        meeting["notes"] = binding.notesTextInputEdit.text?.toString().orEmpty()
        meeting["participants"] = participants.values.map { it.properties }
        runScript(createScript, meeting)
    }

    private fun delete() {
        val doc = navDoc ?: return
        val id = doc.meeting?.get("_id") ?: return
        val deleteScript = doc.actions.deleteMeeting ?: return
        runScript(deleteScript, mapOf("_id" to id))
    }

    /**
     * Runs a copy of [script] with the meeting added to its params; the form is locked until the
     * script has ended. What follows (closing the screen, a message) comes from the script's events.
     */
    private fun runScript(script: AppScriptInfo, meeting: Map<String, Any>) {
        val appScript = AppScriptInfo.clone(script)
        val params = appScript.cloneParams()
        params["meeting"] = meeting
        appScript.params = params
        setBusy(true)
        ServiceLocator.appScriptsExecutor().executeAppScript(appScript, { setBusy(false) }, { error ->
            LogFacade.write("Meeting script failed: $error")
            setBusy(false)
        })
    }

    private fun setBusy(busy: Boolean) {
        val binding = binding ?: return
        binding.createProgressBar.visibility = if (busy) View.VISIBLE else View.GONE
        binding.createButton.isEnabled = !busy
        binding.deleteButton.isEnabled = !busy
    }

    /**
     * One duration choice, as the meeting config lists it ("duration" in minutes, "title").
     */
    class DurationOption(val properties: Map<String, Any?>) {
        override fun toString(): String = properties["title"]?.toString() ?: ""
    }
}
