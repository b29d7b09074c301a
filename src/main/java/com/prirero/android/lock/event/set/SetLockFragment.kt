package com.prirero.android.lock.event.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.LockForm
import com.prirero.holcim19.R
import o.EventLockManager
import o.LockData
import o.LockSession
import o.ServiceLocator

/**
 * The event lock's set-lock screen: the user types a password (or PIN) twice; once it passes the
 * event's rules it is stored for the current event with [EventLockManager.saveData].
 */
class SetLockFragment : DialogFragment() {

    private var binding: FragmentLockNewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The lock can't be left without setting a code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        val strings = ServiceLocator.translations()
        val repository = ServiceLocator.eventRepository()
        if (repository.hasEvent()) {
            repository.currentEvent.eventLockProperties?.let {
                LockForm.bindHeader(it, binding.lockTitle, binding.lockDescription, binding.password, binding.passwordConfirm)
            }
        }
        binding.passwordTextInputLayout.hint = strings.translate("event_lock.label.new_password")
        binding.passwordConfirmTextInputLayout.hint = strings.translate("event_lock.label.confirm_new_password")
        binding.okButton.setOnClickListener {
            setPassword(binding.password.text?.toString().orEmpty(), binding.passwordConfirm.text?.toString().orEmpty())
        }
        return binding.root
    }

    /** Checks the two entries against the event's rules; all failing checks show their error. */
    private fun setPassword(password: String, confirm: String) {
        val strings = ServiceLocator.translations()
        val minLength = ServiceLocator.eventRepository().currentEvent.eventLockProperties?.minLength ?: 0
        if (!LockForm.checkNewPassword(password, confirm, minLength, "event_lock", ::showError)) return
        if (EventLockManager.saveData(LockData(password))) {
            LockSession.getInstance().unlock()
            Toast.makeText(requireContext(), strings.translate("event_lock.message.code_saved"), Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            Toast.makeText(requireContext(), "ERROR!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showError(field: LockFieldType, message: String?) {
        val binding = binding ?: return
        when (field) {
            LockFieldType.CONFIRM_PASSWORD -> binding.passwordConfirmTextInputLayout.error = message
            else -> binding.passwordTextInputLayout.error = message
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
