package com.prirero.android.lock.app.show

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentAppLockBinding
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import com.prirero.holcim19.R
import core.AppLock
import java.security.MessageDigest
import o.DeviceUtils
import o.LocalLockDataSource
import o.LockDataSource
import o.ServiceLocator

/**
 * The app lock screen: the entered master password is checked against the one stored with
 * [LocalLockDataSource]; a match unlocks the app for this run.
 */
class ShowLockFragment : DialogFragment() {

    private var binding: FragmentAppLockBinding? = null
    private val dataSource: LockDataSource = LocalLockDataSource()
    private var properties: LockProperties? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The app can't be used without the right password.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.passwordTextInputLayout.hint = ServiceLocator.translations().translate("app_lock.label.enter_master_password")
        binding.password.isEnabled = false
        dataSource.readLockProperties(object : LockDataSource.Callback<LockProperties> {
            override fun onResult(result: LockProperties) {
                properties = result
                val view = this@ShowLockFragment.binding ?: return
                if (LockType.fromValue(result.lockType) == LockType.PIN) {
                    view.password.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                }
                if (attemptsLeft() <= 0) lockOut() else view.password.isEnabled = true
            }
        })
        binding.password.setOnEditorActionListener { _, _, _ ->
            checkPassword(binding.password.text?.toString().orEmpty())
            true
        }
        return binding.root
    }

    /** The wrong entries still allowed: -1 in the preferences means none were made yet. */
    private fun attemptsLeft(): Int {
        val stored = ServiceLocator.getSharedPreferences(PREFERENCES).getInt(ATTEMPTS_KEY, -1)
        return if (stored == -1) properties?.maxFailedAttempts ?: 0 else stored
    }

    private fun checkPassword(password: String) {
        if (password.isEmpty() || properties == null) return
        val stored = dataSource.readLockData()?.lockPassword ?: return
        val preferences = ServiceLocator.getSharedPreferences(PREFERENCES)
        if (MessageDigest.isEqual(stored.toByteArray(Charsets.UTF_8), password.toByteArray(Charsets.UTF_8))) {
            preferences.edit().putInt(ATTEMPTS_KEY, -1).apply()
            binding?.alert?.text = ""
            AppLock.getInstance().unlocked = true
            dismiss()
            return
        }
        val attemptsLeft = attemptsLeft() - 1
        preferences.edit().putInt(ATTEMPTS_KEY, attemptsLeft).apply()
        if (attemptsLeft > 0) {
            binding?.alert?.text = ServiceLocator.translations().format("app_lock.error.password_wrong", attemptsLeft)
        } else {
            lockOut()
        }
    }

    /** No attempts are left: the password can't be entered any more. */
    private fun lockOut() {
        val binding = binding ?: return
        binding.alert.text = ServiceLocator.translations().translate("app_lock.error.hint_recover")
        binding.password.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val PREFERENCES = "appLockPreferences"
        private const val ATTEMPTS_KEY = "appLeftAttempts"

        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}

/** Readies the activity for a lock screen: the keyboard of the screen below is closed. */
fun prepareActivity(activity: Activity?) {
    DeviceUtils.hideKeyboardFromActivity(activity)
}
