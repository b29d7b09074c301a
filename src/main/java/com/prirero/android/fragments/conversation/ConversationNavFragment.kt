/*
 * Displays one chat conversation. Message maps come from the nav doc's source loader. They are
 * turned into ConversationRowInfo rows off the main thread and set on a ConversationAdapter.
 * Outgoing messages go through ConversationViewModel, whose event feature appends a provisional
 * "sending" row right away. Local broadcasts, app reload callbacks and view model updates refresh
 * the list by calling the source loader's reload, which feeds the flow observed in onCreateView.
 * The broadcast receiver is registered in onViewCreated and unregistered in onDestroyView, so it
 * lives only as long as the view.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import o.MainApplication
import o.LogFacade
import shared.DocumentListener as AppReloadReceiver
import o.ConversationNavView
import o.ConversationViewModel
import o.ServiceLocator
import o.ErrorDialogHelper
import o.RowInfoCalculator
import o.Clock
import o.VideoCallActivity
import o.HomeNavigation.Companion.argumentsFor as buildArguments
import o.DeviceUtils.hideKeyboard
import androidx.lifecycle.asLiveData
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    /**
     * Created only once, in onCreateView, and kept when the view is recreated, so rows already
     * loaded survive and the initial load is skipped.
     */
    lateinit var adapter: ConversationAdapter

    private val contrastModeHelper = ServiceLocator.contrastModeHelper()

    /**
     * The factory runs on first access and casts navDoc to MessageNavDoc, so that first access
     * must come after navDoc and conversationId are available.
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.ViewModelFactory(navDoc as MessageNavDoc, conversationId)
    }

    /**
     * Read again on every access; throws if navDoc or its calculator is null, and the cast is
     * unchecked.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        @Suppress("UNCHECKED_CAST")
        get() = navDoc!!.rowInfoCalculator!! as RowInfoCalculator<ConversationRowInfo>

    /**
     * Passed to sendMessage as the id of the newest row; it is "" when the adapter is empty or the
     * last row has no messageId.
     */
    private val previousMessageId: String
        get() = if (adapter.isEmpty) "" else adapter.lastItem.messageId ?: ""

    override fun setTitle() {
        if (!TextUtils.isEmpty(navDoc!!.chatName)) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    override fun onStop() {
        hideKeyboard(activity, view)

        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_conversation)

        // The guard keeps the existing adapter and its items on view recreation instead of
        // starting with an empty list.
        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(
                navDoc as MessageNavDoc,
                viewModel,
                participantsPidAndNames = allParticipants
            )
        }
        viewModel.clearPending()

        NotificationHelper.refresh()

        val conversationId = conversationId
        // The notification id is the conversation id's hashCode, so "abc" gives 96354 and that
        // notification is cancelled; an empty id cancels nothing.
        val messageNotificationId = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else null
        messageNotificationId?.let {
            (MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(it)
        }

        // The view registers itself as this fragment's navView
        ConversationNavView(this, navDoc, rootView)
        // Relies on the constructor call above having set navView.
        navView.setConversationAdapter(adapter)

        // Sending is wired only when there is a conversation id; otherwise the failure is logged,
        // error dialog 1283 is shown, and the input has no listener.
        if (!this.conversationId.isEmpty()) {
            navView.setInputListener {
                viewModel.sendMessage(navView.takeMessageText(), this.allParticipants, previousMessageId)
            }
        } else {
            LogFacade.writeLog("No conversation_id found: " + navDoc!!.dsContext)
            ErrorDialogHelper.showErrorDialog(childFragmentManager, 1283, "conversation_nav.send_message_failed", null, null)
        }

        // Loading runs only for an empty adapter, so a recreated view that kept its rows does not
        // subscribe to the loader again.
        if (adapter.itemCount == 0) {
            navView.showLoading()

            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val sourceLoader = (navDoc as MessageNavDoc).sourceLoader ?: return@launchWhenCreated

                // Each emitted list has its latest call start flagged before conversion. A flow
                // error is reported and ends the flow. Every emission replaces the adapter's rows
                // through displayPosts and hides the progress bar.
                sourceLoader.load<List<MutableMap<String, Any>>>(isHome)
                    ?.onEach { tagLatestCallStartForUI(it) }
                    ?.catch { LogFacade.report(it) }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) {
                        displayPosts(it)
                        navView.getViewHolder().progressBar?.let { progressView ->
                            progressView.visibility = View.GONE
                        }
                    }
            }
        }

        subscribe()

        return navView.contentView
    }

    /** A chat message pushed while the screen shows ("notify_or_reload_conversation") updates the conversation. */
    private val conversationReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: android.content.Intent) {
            val json = intent.getStringExtra("message_info") ?: return
            updateConversation(com.prirero.android.utils.ObjectMapperFactory.getMapper()
                .readValue(json, DisplayMessageContent.MessageData::class.java))
        }
    }

    override fun onDestroyView() {
        ServiceLocator.localBroadcastSender().unregisterReceiver(conversationReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ServiceLocator.localBroadcastSender().registerReceiver(conversationReceiver, android.content.IntentFilter("notify_or_reload_conversation"))

        navView.setUpMessageInput()

        toolbar?.let {
            Themer.applyNavigationIcon(it)
        }
    }

    fun tagLatestCallStartForUI(sources: List<MutableMap<String, Any>>) {
        // Flags only the last entry whose type is "callstart", mutating that map in place; for
        // types [callstart, text, callstart] only the third entry gets "last" = true.
        sources.lastOrNull() { it["type"] == "callstart" }?.put("last", true)
    }

    // We subscribe to errors, message deliveries, onboarding and refreshed events
    private fun subscribe() {
        // Send errors go to the nav view, dispatch events add a provisional row, message updates
        // trigger a reload, and the void feature starts the video call activity.
        viewModel.errorFeature.observe(viewLifecycleOwner) {
            navView.onSendMessageFailed(it)
        }
        viewModel.eventFeature.observe(viewLifecycleOwner) {
            onMessageDispatching(it)
        }
        viewModel.messageFeature.observe(viewLifecycleOwner) {
            displayIncomingMessageDoc()
        }
        viewModel.voidFeature.observe(viewLifecycleOwner) {
            openOnBoardingDialog()
        }
    }

    private fun onMessageDispatching(messageData: Map<String, Any?>) {
        val navView = navView
        // The row is built from the outgoing message data and appended before the server answers,
        // so it appears immediately as sending.
        val rowInfo = markAsSending(preCalculateRow(messageData))
        adapter.addMessage(rowInfo)
        navView.scrollToPosition(adapter.itemCount)
    }

    /**
     * Mutates and returns the same object, stamping the current user's pid and the current time.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo): ConversationRowInfo {
        rowInfo.isSending = true
        rowInfo.senderPid = viewModel.userInfoProvider.event.pid
        rowInfo.timestamp = Clock.now()
        return rowInfo
    }

    /**
     * Each callback only forwards to the fragment method of the same name.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : AppReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    /**
     * Reload the conversation when a new mail is received.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        // Only documents whose "fp_type" is "mail" trigger a reload; null or other types are
        // ignored.
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Left empty, so the base class's reload trigger does nothing in this fragment.
     */
    override fun onReloadTriggered() {}

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        // Only "conversation_update" notifications with data trigger a reload.
        if (notificationType == "conversation_update" && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * With a notificationData map, "callstart" or "callstop" starts the view model and reloads in
     * its callback, and any other event type does nothing. Only a missing map falls through to the
     * plain reload.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        (data.notificationJsInfo?.params?.get("notificationData") as? Map<*, *>)?.let {
            val eventType = it["event_type"] as? String

            if (eventType == "callstart" || eventType == "callstop") {
                viewModel.start { displayIncomingMessageDoc() }
            }
        } ?: displayIncomingMessageDoc() // default case
    }

    /**
     * Results do not come back from this call; they arrive through the flow observed in
     * onCreateView.
     */
    fun displayIncomingMessageDoc() {
        val sourceLoader = navDoc.sourceLoader
        sourceLoader?.reload()
    }

    /**
     * A failing document is reported and becomes an empty ConversationRowInfo, so one bad entry
     * yields a blank row instead of losing the whole list.
     */
    fun preCalculateRow(doc: Map<String, Any?>): ConversationRowInfo {
        return try {
            rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
        } catch (e: Exception) {
            LogFacade.report(e)
            ConversationRowInfo()
        }
    }

    /**
     * Run the reload  task.
     */
    fun reloadPostsList() {
        // Same effect as displayIncomingMessageDoc, but it throws if navDoc is null.
        val sourceLoader = navDoc!!.sourceLoader
        sourceLoader?.reload()
    }

    /**
     * Rows are computed on Dispatchers.Default and set on the adapter only after withContext
     * returns, back in the fragment's lifecycleScope.
     */
    protected fun displayPosts(postSources: List<Map<String, Any?>>) {
        val handler = CoroutineExceptionHandler { _, throwable -> LogFacade.report(throwable) }
        val rows: MutableList<ConversationRowInfo> = mutableListOf()
        lifecycleScope.launch {
            withContext(Dispatchers.Default + handler) {
                postSources.mapTo(rows) { preCalculateRow(it) }
            }
            adapter.setItems(rows)
        }
    }

    private fun logError(e: Throwable) {
        LogFacade.report(e, "Unable to display message")
    }

    override fun setNavMenu() {
        val menu: Menu = toolbar!!.menu

        // The Default appearance takes the title font colour from the theme directives; any other
        // appearance uses the contrast helper's primary colour.
        val menuColor = contrastModeHelper.appearance.let {
            when (it) {
                ContrastModeHelper.Appearance.Default -> ThemeHelper.getInstance().parse(
                    navThemeDirectives.path("navigation_bar")
                        .path("title")
                        .path("font_color")
                        .asText(), -0x1
                )
                else -> contrastModeHelper.getColor(ContrastModeColor.Primary)
            }
        }.let {
            ColorStateList.valueOf(it)
        }

        // Details appears only when both participantInteractions and renameChatRoom actions exist.
        // Its order 1 places it after the video call item, which has order 0.
        if (hasDetailsScreen()) {
            val details = menu.add(0, Menu.NONE, 1, "Details")
            details.iconTintList = menuColor
            details.setIcon(R.drawable.ic_info)
            details.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            details.setOnMenuItemClickListener {
                openConversationDetails()

                true
            }
        }

        (navDoc as? MessageNavDoc)?.let {
            // A null enableVideoCalls counts as disabled.
            if (it.enableVideoCalls == true) {
                val callAction = menu.add(0, Menu.NONE, 0, "Video call")
                callAction.iconTintList = menuColor
                callAction.setIcon(R.drawable.ic_webcam_white)
                callAction.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                callAction.setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }
        }
    }

    private fun openConversationDetails() {
        // Opens the detail screen with arguments built from this navDoc.
        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_conversation_detail,
            buildArguments(this.navDoc!!, false, true),
            null, null
        )
    }

    private fun hasDetailsScreen(): Boolean {
        return (navDoc as MessageNavDoc).actions.participantInteractions != null
                && (navDoc as MessageNavDoc).actions.renameChatRoom != null
    }

    /**
     * Despite the name, this adds the video call to the picture-in-picture activities and then
     * starts VideoCallActivity with the view model's session id and the conversation id.
     */
    private fun openOnBoardingDialog() {
        ServiceLocator.screencastActivityPicker().addActivities(
            PictureInPictureActivities.VideoCall
        )
        startActivity(
            VideoCallActivity.intent(
                requireContext(),
                viewModel.sessionId,
                conversationId
            )
        )
    }

    override fun providesOptionsMenu(): Boolean = true
}
