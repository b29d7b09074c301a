package com.prirero.android.lock.app.show

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.PasswordContract
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentAppLockBinding
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import com.prirero.holcim19.R
import o.AppLockPresenter
import o.DeviceUtils

/**
 * The app lock screen, the view of [AppLockPresenter]: the presenter checks the entered master
 * password, counts the attempts left and mails the reset link. The toolbar names the fingerprint,
 * "forgot password" ([ResetLockDialog], which asks the presenter for the mail) and "change
 * password" ([EditLockDialog]).
 */
class ShowLockFragment : DialogFragment(), PasswordContract.View {

    private var binding: FragmentAppLockBinding? = null
    private lateinit var presenter: AppLockPresenter
    private var fingerprintItem: MenuItem? = null
    private var forgotPasswordItem: MenuItem? = null
    private var editCodeItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The app can't be used without the right password.
        isCancelable = false
        presenter = AppLockPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val menu = binding.headerLayout.menu
        fingerprintItem = menu.add("").setOnMenuItemClickListener {
            showFingerprintDialogOnResume(true)
            true
        }
        forgotPasswordItem = menu.add("").setOnMenuItemClickListener {
            ResetLockDialog.newInstance().show(childFragmentManager, "reset_app_lock")
            true
        }
        editCodeItem = menu.add("").setOnMenuItemClickListener {
            EditLockDialog.newInstance().show(childFragmentManager, "edit_app_lock")
            true
        }
        binding.password.setOnEditorActionListener { _, _, _ ->
            presenter.onTextSubmitted(binding.password.text?.toString().orEmpty())
            true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /** "Forgot password" confirmed in [ResetLockDialog]. */
    fun sendResetEmailTap() = presenter.onForgotPassword()

    override fun showError(error: String) {
        binding?.passwordTextInputLayout?.error = error
    }

    override fun clearError() {
        binding?.passwordTextInputLayout?.error = null
    }

    override fun hidePasswordField() {
        binding?.passwordTextInputLayout?.visibility = View.GONE
    }

    override fun showPasswordHint(passwordHint: String) {
        binding?.passwordTextInputLayout?.hint = passwordHint
    }

    override fun disableTouchListener() {
        binding?.password?.isEnabled = false
    }

    override fun showAlertText(alertText: String) {
        binding?.alert?.text = alertText
    }

    /** The presenter may answer from the network's thread. */
    override fun showToastMessage(message: String) {
        activity?.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }

    override fun showFingerprintText(fingerprintText: String) {
        fingerprintItem?.title = fingerprintText
    }

    override fun showForgotPasswordText(forgotPasswordText: String) {
        forgotPasswordItem?.title = forgotPasswordText
    }

    override fun showEditCodeText(editCodeText: String) {
        editCodeItem?.title = editCodeText
    }

    override fun disableFingerprintAuth() {
        fingerprintItem?.isVisible = false
    }

    override fun disableRecoverPassword() {
        forgotPasswordItem?.isVisible = false
    }

    override fun showFingerprintDialogOnResume(shouldShow: Boolean) {
        if (shouldShow && childFragmentManager.findFragmentByTag("fingerprint_dialog") == null) {
            FingerprintDialog().show(childFragmentManager, "fingerprint_dialog")
        }
    }

    /** The password can't be entered any more: only "forgot password" stays, to mail the link again. */
    override fun setToolbarMenuResetMode() {
        fingerprintItem?.isVisible = false
        editCodeItem?.isVisible = false
    }

    override fun dismiss(accountSelected: PasswordContract.View.DismissAction) {
        accountSelected.run(requireActivity() as PrireRoActivity)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}

/** Readies the activity for a lock screen: the keyboard of the screen below is closed. */
fun prepareActivity(activity: Activity?) {
    DeviceUtils.hideKeyboardFromActivity(activity)
}
