package com.prirero.android.lock.app.set

import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.AccountSettings
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import o.AppLockManager
import o.LocalLockDataSource
import com.prirero.android.lock.data.LockProperties
import o.LockData
import o.LockDataSource
import o.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** The e-mailed reset link opens the set-lock screen, which stores a new PIN once it passes the lock's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AppLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** The lock's properties are read from app_lock.json off the main thread, then handed on on it. */
    /** A PIN lock that allows the fingerprint, shown over the started app: its prompt shows. */
    private fun showLockWithFingerprintPrompt(): Pair<PrireRoActivity, ShowLockFragment> {
        LocalLockDataSource().writeLockData(LockData("1234", useFingerprint = true), object : LockDataSource.Callback<LockData> {})
        val activity: PrireRoActivity = AppStart.toLandingPage()
        ServiceLocator.lockPropertiesLoader.readLockProperties(object : LockDataSource.Callback<LockProperties> {})
        settle()
        ShowLockFragment.newInstance().show(activity.supportFragmentManager, "app_lock_fragment")
        settle()
        val lock = activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as ShowLockFragment
        assertNotNull(lock.childFragmentManager.findFragmentByTag("fingerprint_dialog"))
        return activity to lock
    }

    private fun settle() {
        repeat(50) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The app's start loads the lock's properties into AppLockManager; the activity's resume then asks it whether the lock is on, and stops in its hidden preference flag. */
    @Test
    fun theStartsResumeChecksTheLock() {
        AppStart.awaitLockProperties()
        val stop = assertThrows(RuntimeException::class.java) { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }.stackTraceToString()
        assertTrue(stop, Regex("(?s)AppLockManager.readPreferenceFlag.*AppLockManager.isLockActive.*LockCheckListener.onResult.*PrireRoActivity.onResume").containsMatchIn(stop))
    }

    @Test
    fun theResetLinkLetsTheUserSetANewPin() {
        val preferences = ServiceLocator.getPreferences("appLockPreferences")
        preferences.edit().putString("resetAppCode", AccountSettings.getInstance().accountId() + ";r9").apply()
        val activity: PrireRoActivity = AppStart.toLandingPage()
        val link = ResetAppLockIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=r9")))
        AppLockManager.getInstance().handleReset(link, activity.supportFragmentManager)
        assertEquals("", preferences.getString("resetAppCode", null))

        // The set-lock screen gets the PIN keyboard, then stops in the title's hidden-string block.
        assertThrows(RuntimeException::class.java) { settle() }
        val view = (activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as SetLockFragment).requireView()
        val password = view.findViewById<EditText>(R.id.password)
        val confirm = view.findViewById<EditText>(R.id.password_confirm)
        assertEquals(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD, password.inputType)

        password.setText("12")
        confirm.setText("12")
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertNotNull(view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNull(LocalLockDataSource().readLockData())

        password.setText("1234")
        confirm.setText("1234")
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("1234", LocalLockDataSource().readLockData()!!.lockPassword)
        assertTrue(AppLockManager.isAuthenticated())
        assertNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
    }

    /** The lock screen, the view of AppLockPresenter: a wrong PIN costs an attempt, the right one lets the user in, and the last wrong one mails the reset link. */
    @Test
    fun theLockScreenChecksThePinThroughItsPresenter() {
        val preferences = ServiceLocator.getPreferences("appLockPreferences")
        LocalLockDataSource().writeLockData(LockData("1234"), object : LockDataSource.Callback<LockData> {})
        runBlocking(Dispatchers.IO) { ServiceLocator.database().eventDao().insertAccount(DBAccount(identifier = "ann@b.example", type = DBAccount.Type.Email)) }
        val activity: PrireRoActivity = AppStart.toLandingPage()
        ServiceLocator.lockPropertiesLoader.readLockProperties(object : LockDataSource.Callback<LockProperties> {})
        settle()
        // The lock the app ships (app_lock.json, as its loader reads it) is on.
        assertTrue(ServiceLocator.lockPropertiesLoader.cachedProperties!!.isLockEnabled)
        val strings = ServiceLocator.translations()

        // AppLockManager.show stops in its hidden preference flag, so the test shows the screen as show does.
        fun enter(pin: String): View {
            val view = (activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as ShowLockFragment).requireView()
            view.findViewById<EditText>(R.id.password).apply { setText(pin) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
            settle()
            return view
        }
        ShowLockFragment.newInstance().show(activity.supportFragmentManager, "app_lock_fragment")
        settle()
        val view = enter("9999")
        assertEquals(strings.format("app_lock.error.password_wrong", 4), view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertEquals(4, preferences.getInt("appLeftAttempts", 0))
        enter("1234")
        assertNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
        assertEquals(-1, preferences.getInt("appLeftAttempts", 0))

        preferences.edit().putInt("appLeftAttempts", 1).apply()
        ShowLockFragment.newInstance().show(activity.supportFragmentManager, "app_lock_fragment")
        settle()
        val locked = enter("0000")
        assertEquals(0, preferences.getInt("appLeftAttempts", -1))
        assertEquals(View.GONE, locked.findViewById<View>(R.id.passwordTextInputLayout).visibility)
        assertTrue(locked.findViewById<TextView>(R.id.alert).text.contains("ann@b.example"))
        assertTrue(preferences.getString("resetAppCode", "")!!.startsWith(AccountSettings.getInstance().accountId() + ";"))
    }

    /** The last wrong PIN mails the reset link to the e-mail accounts past one stored without an e-mail (an invitation link that named none). */
    @Test
    fun theLastWrongPinMailsPastAnAccountWithoutEmail() {
        val preferences = ServiceLocator.getPreferences("appLockPreferences")
        LocalLockDataSource().writeLockData(LockData("1234"), object : LockDataSource.Callback<LockData> {})
        runBlocking(Dispatchers.IO) {
            ServiceLocator.database().eventDao().insertAccount(DBAccount(null, DBAccount.Type.Email, "t1"))
            ServiceLocator.database().eventDao().insertAccount(DBAccount(identifier = "ann@b.example", type = DBAccount.Type.Email))
        }
        val activity: PrireRoActivity = AppStart.toLandingPage()
        ServiceLocator.lockPropertiesLoader.readLockProperties(object : LockDataSource.Callback<LockProperties> {})
        settle()
        preferences.edit().putInt("appLeftAttempts", 1).apply()
        ShowLockFragment.newInstance().show(activity.supportFragmentManager, "app_lock_fragment")
        settle()
        val view = (activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as ShowLockFragment).requireView()
        view.findViewById<EditText>(R.id.password).apply { setText("0000") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals(View.GONE, view.findViewById<View>(R.id.passwordTextInputLayout).visibility)
        assertTrue(view.findViewById<TextView>(R.id.alert).text.contains("ann@b.example"))
    }

    /** A finger the sensor recognises unlocks the lock screen through FingerprintPresenter, which keeps the fingerprint as the way in. */
    @Test
    fun aRecognisedFingerUnlocksTheLockScreen() {
        val (activity, _) = showLockWithFingerprintPrompt()

        Shadow.extract<ShadowFingerprintManager>(activity.getSystemService(FingerprintManager::class.java)).authenticationSucceeds()
        settle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
        assertTrue(LocalLockDataSource().readLockData()!!.useFingerprint)
        assertEquals(-1, ServiceLocator.getPreferences("appLockPreferences").getInt("appLeftAttempts", 0))
    }

    /** The PIN typed while the fingerprint prompt shows closes the lock screen, and with it the prompt's authentication: the sensor is let go. */
    @Test
    fun aPinThatClosesTheLockScreenEndsTheFingerprintAuthentication() {
        val (activity, lock) = showLockWithFingerprintPrompt()

        lock.requireView().findViewById<EditText>(R.id.password).apply { setText("1234") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))

        // The prompt's authentication was cancelled: the sensor has no request left to answer.
        val sensor = Shadow.extract<ShadowFingerprintManager>(activity.getSystemService(FingerprintManager::class.java))
        val none = assertThrows(IllegalStateException::class.java) { sensor.authenticationFails() }
        assertEquals("No active fingerprint authentication request.", none.message)
    }
}
