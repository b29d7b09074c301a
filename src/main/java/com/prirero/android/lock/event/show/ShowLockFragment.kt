package com.prirero.android.lock.event.show

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.lock.LockForm
import com.prirero.holcim19.R
import java.security.MessageDigest
import o.EventLockManager
import o.LockSession
import o.ServiceLocator

/**
 * The event lock screen: the entered code is checked against the one stored for the current
 * event ([EventLockManager.loadData]); a match unlocks the event for this run of the app.
 */
class ShowLockFragment : DialogFragment() {

    private var binding: FragmentLockBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The lock can't be left without the right code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val repository = ServiceLocator.eventRepository()
        if (repository.hasEvent()) {
            repository.currentEvent.eventLockProperties?.let {
                LockForm.bindHeader(it, binding.lockTitle, binding.lockDescription, binding.password)
            }
        }
        binding.okButton.setOnClickListener { checkPassword(binding.password.text?.toString().orEmpty()) }
        if (attemptsLeft() <= 0) lockOut()
        return binding.root
    }

    /** The wrong entries still allowed: -1 in the preferences means none were made yet. */
    private fun attemptsLeft(): Int {
        val stored = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(ATTEMPTS_KEY, -1)
        if (stored != -1) return stored
        val repository = ServiceLocator.eventRepository()
        return if (repository.hasEvent()) repository.currentEvent.eventLockProperties?.maxFailedAttempts ?: 0 else 0
    }

    private fun checkPassword(password: String) {
        if (password.isEmpty()) return
        val stored = EventLockManager.loadData()?.lockPassword ?: return
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        if (MessageDigest.isEqual(stored.toByteArray(Charsets.UTF_8), password.toByteArray(Charsets.UTF_8))) {
            preferences.edit().putInt(ATTEMPTS_KEY, -1).apply()
            LockSession.getInstance().unlock()
            dismiss()
            return
        }
        val attemptsLeft = attemptsLeft() - 1
        preferences.edit().putInt(ATTEMPTS_KEY, attemptsLeft).apply()
        if (attemptsLeft > 0) {
            binding?.passwordTextInputLayout?.error =
                ServiceLocator.translations().format("event_lock.error.password_wrong", attemptsLeft)
        } else {
            lockOut()
        }
    }

    /** No attempts are left: the code can't be entered any more. */
    private fun lockOut() {
        val binding = binding ?: return
        binding.passwordTextInputLayout.error = ServiceLocator.translations().format("event_lock.error.password_wrong", 0)
        binding.password.isEnabled = false
        binding.okButton.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val ATTEMPTS_KEY = "eventLeftAttempts"

        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
