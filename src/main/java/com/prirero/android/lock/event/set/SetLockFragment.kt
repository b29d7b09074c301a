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
import o.LockSession
import o.PasswordSetupPresenter
import o.ServiceLocator
import o.`getSamplingRate$dd_sdk_android_release`.LockView

/**
 * The event lock's set-lock screen: the user types a password (or PIN) twice; [PasswordSetupPresenter]
 * checks it against the event's rules and stores it for the current event.
 */
class SetLockFragment : DialogFragment(), LockView {

    private var binding: FragmentLockNewBinding? = null
    private val presenter = PasswordSetupPresenter(this)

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
            presenter.onTextPair(binding.password.text?.toString().orEmpty(), binding.passwordConfirm.text?.toString().orEmpty())
        }
        return binding.root
    }

    /** The code is stored: the event stays unlocked for this run. */
    override fun hideView() {
        LockSession.getInstance().unlock()
        dismiss()
    }

    override fun showToastMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun clearErrors() {
        binding?.passwordTextInputLayout?.error = null
        binding?.passwordConfirmTextInputLayout?.error = null
    }

    override fun showError(fieldType: LockFieldType?, message: String?) {
        val binding = binding ?: return
        when (fieldType) {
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
