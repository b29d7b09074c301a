package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.prirero.holcim19.R
import core.AppLock
import core.ScrollController
import o.LocalLockDataSource
import o.LockSetupPresenter

/**
 * The app lock's set-lock screen: the user types the master password (or PIN) twice;
 * [LockSetupPresenter] checks it against the app lock's rules and stores it with [LocalLockDataSource].
 */
class SetLockFragment : DialogFragment(), ScrollController.LockView {

    private var binding: FragmentAppLockNewBinding? = null
    private lateinit var presenter: ScrollController.InputCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The app can't be used before the lock is set.
        isCancelable = false
        presenter = LockSetupPresenter(LocalLockDataSource(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.password.setOnEditorActionListener { _, _, _ ->
            binding.passwordConfirm.requestFocus()
        }
        binding.passwordConfirm.setOnEditorActionListener { _, _, _ ->
            presenter.onSubmit(binding.password.text?.toString().orEmpty(), binding.passwordConfirm.text?.toString().orEmpty())
            true
        }
        presenter.start()
        return binding.root
    }

    override fun showKeyboard(lockType: LockType) {
        val binding = binding ?: return
        if (lockType == LockType.PIN) {
            val pin = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.password.inputType = pin
            binding.passwordConfirm.inputType = pin
        }
    }

    override fun showTitleText(text: String) {
        binding?.lockTitle?.text = text
    }

    override fun showSubtitleText(text: String) {
        binding?.lockDescription?.text = text
    }

    override fun showPasswordHint(hint: String) {
        binding?.passwordTextInputLayout?.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        binding?.passwordConfirmTextInputLayout?.hint = hint
    }

    override fun clearErrors() {
        binding?.passwordTextInputLayout?.error = null
        binding?.passwordConfirmTextInputLayout?.error = null
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The lock is set: the app stays unlocked for this run. */
    override fun dismiss(callback: ScrollController.LockView.DismissCallback) {
        AppLock.getInstance().unlocked = true
        dismiss()
        callback.onDismissed()
    }

    override fun showError(fieldType: LockFieldType, message: String) {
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
