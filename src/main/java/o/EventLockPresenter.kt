/*
 * Drives the lock screen for one protected event. It restores the remaining attempt count from
 * default shared preferences and offers fingerprint unlock when the event's lock properties and
 * saved data allow it. It also checks typed passwords against the saved lock data. A correct
 * password stores -1 and hides the view, while running out of attempts removes the event's secure
 * entry and the event, then shows the event list. loadAttemptsLeft should run before
 * checkPassword.
 */
package o


import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import java.security.MessageDigest
import java.util.Collections
import kotlinx.coroutines.launch

internal class EventLockPresenter(
    private val holder: EventLockManager,
    private val event: PrireRoEvent,
    private val view: EventLockContract.View,
) : EventLockContract.Presenter {
    /**
     * Stays 0 until loadAttemptsLeft fills it, so an earlier checkPassword would turn the first
     * wrong entry into the last.
     */
    private var attemptsLeft: Int = 0

    init {
        AppLockManager.getInstance().initProperties()
    }

    /**
     * Construction throws if the event carries no lock properties.
     */
    private var lockProperties: LockProperties = event.eventLockProperties!!

    class ResourceTask private constructor() : Runnable {
        @JvmField
        var resource: Any? = null

        constructor(resource: Any) : this() {
            this.resource = resource
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }

    override fun initFingerprint() {
        val config = holder.loadData()

        // Fingerprint is offered only when the properties allow it and saved data exists; the
        // saved useFingerprint flag is passed to the dialog.
        if (lockProperties.isFingerprintAllowed() && config != null) {
            view.showFingerprintDialogOnResume(config.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun checkPassword(password: String) {
        // Check if password fits to user data
        val config = holder.loadData()
        if (config != null) {
            if (passwordMatches(config.lockPassword, password)) {
                // Reloads the data and saves it with useFingerprint cleared, so a password unlock
                // always leaves the flag false.
                holder.loadData()?.let { config ->
                    config.useFingerprint = false
                    holder.saveData(config)
                }
                // save left attempts
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
                // -1 marks "nothing stored", so the next loadAttemptsLeft starts again from the
                // maximum.
                sharedPreferences.edit()
                    .putInt("eventLeftAttempts", -1)
                    .apply()
                view.hideView()
            } else {
                // How many attempts left?
                attemptsLeft--

                // save left attempts
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
                // With a maximum of 3, wrong entries store 2, then 1; the third reaches 0 and
                // stores -1.
                sharedPreferences.edit()
                    .putInt("eventLeftAttempts", if (attemptsLeft > 0) attemptsLeft else -1)
                    .apply()
                if (attemptsLeft > 0) {
                    // Show error message
                    view.showError(ServiceLocator.translations().format("event_lock.error.password_wrong", attemptsLeft))
                } else {
                    // Delete the user data
                    ServiceLocator.appScope.launch {
                        // Runs on the app scope: the event's secure entry is removed first, then
                        // the event itself, then the list is shown.
                        val secureSharedPreferences = ServiceLocator.securePreferences("event_lock_user_data_secure_preferences")

                        secureSharedPreferences.edit()
                            .remove(holder.keyFor(event))
                            .apply()

                        ServiceLocator.eventRepository().removeEvent(event)
                        view.showEventList()
                    }
                }
            }
        }
    }

    /**
     * A null stored password never matches; otherwise both strings are compared as UTF-8 bytes.
     */
    private fun passwordMatches(stored: String?, entered: String): Boolean =
        stored != null &&
            MessageDigest.isEqual(stored.toByteArray(Charsets.UTF_8), entered.toByteArray(Charsets.UTF_8))

    override fun loadAttemptsLeft() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
        // -1 means no attempt count has been stored yet
        attemptsLeft = if (sharedPreferences.getInt("eventLeftAttempts", -1) == -1) {
            lockProperties.getMaxFailedAttempts()
        } else {
            sharedPreferences.getInt("eventLeftAttempts", -1)
        }
    }
}
