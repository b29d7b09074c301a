package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.room.withTransaction
import kotlin.jvm.JvmStatic

/**
 * Manager of the event lock: gets and sets secure [LockData] in preferences,
 * checks in the database whether the lock screen is enabled for the event
 * and shows the matching lock screen based on the data available in preferences.
 */
internal object EventLockManager {

    private const val EVENT_LOCK_USER_DATA_PREF_NAME = "event_lock_user_data_secure_preferences"
    private const val EVENT_LOCK_FRAGMENT_TAG = "event_lock_fragment"

    /** Dispatcher for making work with IO data in background thread */
    private val ioDispatcher = Dispatchers.IO

    /** Runs once, the next time the lock data is saved. */
    private var onLockSet: (() -> Unit)? = null

    /** Whether the current event, as held in memory, asks for a lock. */
    fun isEnabled(): Boolean {
        val repository = ServiceLocator.eventRepository()
        return repository.hasEvent() && repository.currentEvent.eventLockProperties?.isLockEnabled == true
    }

    /** Whether the user has set the lock of the current event. */
    fun isLockSet(): Boolean =
        ServiceLocator.sharedPreferences(EVENT_LOCK_USER_DATA_PREF_NAME)
            .contains(keyFor(ServiceLocator.eventRepository().currentEvent))

    /** Runs [action] once the user has set the lock. */
    fun doOnLockSet(action: () -> Unit) {
        onLockSet = action
    }

    /** Method returns [LockData] object from secure preferences, null if data doesn't exists or can't be parsed */
    fun loadData(): LockData? {
        return try {
            val encryptedSharedPref = ServiceLocator.sharedPreferences(EVENT_LOCK_USER_DATA_PREF_NAME)
            val event = ServiceLocator.eventRepository().currentEvent
            // A missing entry falls back to an empty string. Any read or parse failure is caught
            // below and yields null.
            val jsonData = encryptedSharedPref.getString(storageKey(event), "")
            ObjectMapperFactory.getObjectMapper().readValue(jsonData, LockData::class.java)
        } catch (e: Exception) {
            LogFacade.logError(e)
            null
        }
    }

    /** Shows the set-lock or the lock screen if the lock is enabled for the current event */
    @JvmStatic
    fun showLock(fragmentManager: FragmentManager) {
        ServiceLocator.appScope.launch {
            // Both checks read the current event from the database on the IO dispatcher.
            if (!isLockEnabled())
                return@launch
            if (hasStoredLock())
                showLockCommand(LockCommand.SHOW_LOCK, fragmentManager)
            else showLockCommand(LockCommand.SHOW_SET_LOCK, fragmentManager)
        }
    }

    fun showLockCommand(command: LockCommand, fragmentManager: FragmentManager) {
        // Without a current event, no lock screen is shown.
        if (!ServiceLocator.eventRepository().hasEvent()) return
        val event = ServiceLocator.eventRepository().currentEvent
        event.eventLockProperties?.let {
            // A lock disabled in the in-memory event, or a session already unlocked, shows no
            // dialog.
            if (!it.isLockEnabled || LockSession.getInstance().isUnlocked()) return
            when (command) {
                LockCommand.SHOW_SET_LOCK -> showDialog(fragmentManager, SetLockFragment.newInstance())
                LockCommand.SHOW_LOCK -> showDialog(fragmentManager, ShowLockFragment.newInstance())
                else -> LogFacade.log("Lock command unknown!")
            }
        }
    }

    private fun showDialog(fragmentManager: FragmentManager, dialogFragment: DialogFragment) {
        // A fragment with this tag means a lock dialog is already shown, so no second one is
        // added.
        if (fragmentManager.findFragmentByTag(EVENT_LOCK_FRAGMENT_TAG) != null ||
                fragmentManager.findFragmentByTag(EVENT_LOCK_FRAGMENT_TAG) != null)
            return
        dialogFragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.lifecycle.removeObserver(this)
                    DeviceUtils.hideKeyboardFromActivity(dialogFragment.activity)
                }
            }
        })
        dialogFragment.show(fragmentManager, EVENT_LOCK_FRAGMENT_TAG)
    }

    /** Method saves [data] to secure shared preference */
    fun saveData(data: LockData): Boolean {
        return try {
            val encryptedSharedPref = ServiceLocator.sharedPreferences(EVENT_LOCK_USER_DATA_PREF_NAME)
            val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(data)
            // apply() updates memory and writes to disk asynchronously, so true means only that
            // the edit was queued.
            encryptedSharedPref.edit().putString(
                    storageKey(ServiceLocator.eventRepository().currentEvent),
                    json
            ).apply()
            onLockSet?.invoke()
            onLockSet = null
            true
        } catch (e: Exception) {
            LogFacade.logError(e)
            false
        }
    }

    /**
     * The key is eid and pid joined with no separator. For example, eid "e1" and pid "p2" give
     * "e1p2".
     */
    fun storageKey(event: PrireRoEvent) = "${event.eid}${event.pid}"

    suspend fun isLockEnabled(): Boolean = withContext(ioDispatcher) {
        val repository = ServiceLocator.eventRepository()
        val event: PrireRoEvent? = repository.database.withTransaction {
            repository.database.eventDao().activeEvent()
        }
        // A missing event or missing lock properties counts as disabled.
        event?.eventLockProperties?.let {
            it.isLockEnabled
        } ?: false
    }

    suspend fun hasStoredLock(): Boolean = withContext(ioDispatcher) {
        val repository = ServiceLocator.eventRepository()
        val event: PrireRoEvent? = repository.database.withTransaction {
            repository.database.eventDao().activeEvent()
        }
        // The looked-up event only gates the check. The key comes from the repository's
        // currentEvent.
        event?.let {
            ServiceLocator.sharedPreferences(EVENT_LOCK_USER_DATA_PREF_NAME)
                    .contains(keyFor(ServiceLocator.eventRepository().currentEvent))
        } ?: false
    }

    /**
     * This must stay equal to storageKey, because hasStoredLock checks entries that saveData
     * wrote.
     */
    fun keyFor(event: PrireRoEvent) = "${event.eid}${event.pid}"

}
