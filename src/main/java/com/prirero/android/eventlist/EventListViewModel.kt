/*
 * Holds the state of the event list screen. Room queries on the repository's event DAO feed the
 * selected event, the accounts and the events as LiveData, and eventsRowList joins stored event
 * rows, minus the active event, with invitation rows fetched per account. Invitations are loaded
 * by account type, and a failed request posts an error on errorChannel; a 401 also drops the
 * account. User actions return to the screen as one-shot values on actionChannel.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.room.withTransaction
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import o.EventListAction
import o.EventsData
import o.LogFacade
import o.ServiceLocator
import common.MessageDispatcher
import o.SingleLiveEvent
import app.TPLError as PrireRoError
import core.EventRepository
import common.popAllBackStack
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventListViewModel(
    savedStateHandle: SavedStateHandle,
    internal val userInfoProvider: EventRepository = ServiceLocator.userInfoProvider(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): ViewModel() {

    /**
     * Builds the model from the saved state handle alone, so the repository comes from
     * ServiceLocator and the dispatcher defaults to Dispatchers.IO.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        @Suppress("UNCHECKED_CAST")
        public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return EventListViewModel(handle) as T
        }
    }

    // Forwards a message and its payload to the given receiver when run.
    class DispatchTask private constructor() : Runnable {
        @JvmField
        var receiver: MessageDispatcher.Receiver? = null
        @JvmField
        var what: Int = 0
        @JvmField
        var payload: Any? = null

        /**
         * Only this constructor can be called from outside, because the no-argument one is
         * private.
         */
        constructor(receiver: MessageDispatcher.Receiver?, what: Int, payload: Any?) : this() {
            this.receiver = receiver
            this.what = what
            this.payload = payload
        }

        override fun run() {
            MessageDispatcher.dispatch(receiver, what, payload)
        }
    }

    enum class EventTimeStatus(val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN")
        ;

        companion object {
            /**
             * Matches ignoring case and falls back to UNKNOWN for null or unmatched keys: "past"
             * gives PAST and "later" gives UNKNOWN.
             */
            fun fromString(key: String?) : EventTimeStatus {
                return values().find { it.statusString.equals(key, ignoreCase = true) }
                        ?: UNKNOWN
            }
        }
    }

    companion object {
        /**
         * Reads the selected event through ServiceLocator rather than through a model's injected
         * repository.
         */
        @JvmStatic
        fun currentEvent(): PrireRoEvent = ServiceLocator.userInfoProvider().selectedEvent
    }

    /**
     * InvitationCollector reads this to decide whether a single invitation is installed at once;
     * if the key is missing from saved state, the value is false.
     */
    internal val autoSelect = savedStateHandle.get<Boolean>("secondFlag") ?: false

    /**
     * Carries one-shot actions: the click handlers set it directly, and InvitationCollector posts
     * to it from inside its flow.
     */
    internal val actionChannel = SingleLiveEvent<EventListAction>()
    val errorChannel = SingleLiveEvent<PrireRoError>()

    val selectedEvent: LiveData<PrireRoEvent> = userInfoProvider.database.eventDao().selectedEventLiveData()
            .distinctUntilChanged()

    val accounts: LiveData<List<DBAccount>> = userInfoProvider.database.eventDao().watchAccounts()
            .distinctUntilChanged()
            .asLiveData()

    val events: LiveData<List<PrireRoEvent>> = userInfoProvider.database.eventDao().eventsFlow().distinctUntilChanged().asLiveData()


    /**
     * Each side runs on the given dispatcher. combine waits until both sides have emitted once,
     * then merges again on every new value from either side, with event rows first and invitation
     * rows after them. These DAO flows are separate subscriptions from the ones behind events and
     * accounts.
     */
    val eventsRowList: LiveData<EventsData?> = EventRowsFlow(
                EventRowInfoFlow(userInfoProvider.database.eventDao().eventsFlow().distinctUntilChanged()),
                this
            )
            .flowOn(dispatcher)
            .combine(
                InvitationsFlow(userInfoProvider.database.eventDao().watchAccounts().distinctUntilChanged(), this)
                    .flowOn(dispatcher)
            ) { eventRows, invitationRows ->
                EventRowsMerger().merge(eventRows, invitationRows)
            }.asLiveData()


    /**
     * Picks the loader by account type; any other type yields null without a request.
     */
    internal suspend fun loadInvitations(account: DBAccount): InvitationResponse? {
        return when (account.type) {
            DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            else -> null
        }
    }

    private suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val provider = ServiceLocator.userInfoProvider()
        // A missing email is sent as an empty string rather than skipping the request.
        val email = account.email ?: ""
        // Despite its name, dispatcher holds the request's NetworkResult, which is fetched on the
        // repository's IO dispatcher.
        val dispatcher = withContext(provider.ioDispatcher()) {
            provider.invitationService.loadInvitations(email)
        }
        return when (dispatcher) {
            is NetworkResult.Success<*> -> dispatcher.data as InvitationResponse?
            is NetworkResult.Error<*> -> {
                // A missing HTTP code becomes 0, which is reported as a general invitation
                // failure.
                eventsDataErrorReceived(account, dispatcher.httpCode?.toInt() ?: 0)
                LogFacade.log(dispatcher.exception)
                null
            }
            else -> null
        }
    }

    private suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val provider = ServiceLocator.userInfoProvider()
        // A missing id is sent as an empty string, and the parameters are passed as stored.
        val tplId = account.tplId ?: ""
        val tplParams = account.tplParams
        val coroutineResult = withContext(provider.ioDispatcher()) {
            provider.invitationService.getTplInvitationResponse(tplId, tplParams)
        }

        return when (coroutineResult) {

            is NetworkResult.Success<*> -> {
                coroutineResult.data as InvitationResponse?
            }

            is NetworkResult.Error<*> -> {
                // Uses the same error path as the email loader.
                eventsDataErrorReceived(account, coroutineResult.httpCode?.toInt() ?: 0)
                LogFacade.log(coroutineResult.exception)
                null
            }

            else -> null
        }
    }

    /**
     * Only code 401 counts as unauthorized. It posts that error and removes the account in a
     * separate coroutine, so the caller returns at once. Every other code, 0 included, posts the
     * invitations failure.
     */
    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        if (code == 401) {
            errorChannel.postValue(PrireRoError(
                1700,
                "account.tpl.unauthorized"
            ))
            viewModelScope.launch() {
                userInfoProvider.removeAccount(account)
            }
        } else {
            errorChannel.postValue(PrireRoError(
                1703,
                "account.tpl.invitations_failed"
            ))
        }
    }


    /**
     * If no active event is stored, the activity finishes. Otherwise the nav stack is popped,
     * after the fragment manager's back stack is cleared first when the list was opened from the
     * event lock.
     */
    fun handleOnBackPressed(fragment: EventListFragment) {
        viewModelScope.launch() {
            val navController = NavHostFragment.findNavController(fragment)
            val didSelectEventFromCurrentList = fragment.arguments?.getBoolean("openEventListFromEventLock", false) ?: false

            when(userInfoProvider.database.withTransaction { userInfoProvider.database.eventDao().activeEvent() }) {
                null -> fragment.requireActivity().finishAfterTransition()

                else -> {
                    if(didSelectEventFromCurrentList) {
                        fragment.parentFragmentManager.popAllBackStack()
                    }
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * A tap on the event that is already selected closes the list, unless the tap came from an
     * account row, which always asks to switch.
     */
    fun onEventClicked(event: PrireRoEvent, isInAccountRow: Boolean = false) {
        if(isSelected(event) && !isInAccountRow) {
            actionChannel.setValue(EventListAction(
                EventListActionType.POP_FRAGMENT,
                event
            ))
        }else actionChannel.setValue(EventListAction(
            EventListActionType.SWITCH_EVENT,
            event
        ))
    }

    private fun isSelected(event: PrireRoEvent): Boolean {
        val provider = ServiceLocator.userInfoProvider()
        // Checks initialization first, because && stops before selectedEvent is read when no event
        // is set.
        return provider.isSelectedEventInitialized() && provider.selectedEvent == event
    }

    fun removeEventClicked(event: PrireRoEvent) {
        viewModelScope.launch() {
            // The toolbar action is sent only after the removal call returns.
            userInfoProvider.removeEvent(event)
            actionChannel.setValue(EventListAction(
                    EventListActionType.CLEAR_TOOLBAR_NAVIGATION,
                    null
            ))
        }
    }

    fun removeAccountClicked(account: DBAccount) {
        viewModelScope.launch() {
            // Runs in viewModelScope, so leaving the screen cancels a removal that has not
            // finished.
            AccountRemovalAction(this@EventListViewModel, account).invoke(this)
        }
    }
}
