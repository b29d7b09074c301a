package com.prirero.android.lock.app.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.LockForm
import com.prirero.holcim19.R
import core.AppLock
import o.AppLockManager
import o.LocalLockDataSource
import o.LockData
import o.LockDataSource
import o.ServiceLocator

/**
 * The app lock's set-lock screen: the user types the master password (or PIN) twice; once it
 * passes the app lock's rules it is stored with [LocalLockDataSource].
 */
class SetLockFragment : DialogFragment() {

    private var binding: FragmentAppLockNewBinding? = null
    private val dataSource: LockDataSource = LocalLockDataSource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The app can't be used before the lock is set.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        this.binding = binding
        val strings = ServiceLocator.translations()
        binding.passwordTextInputLayout.hint = strings.translate("app_lock.label.password")
        binding.passwordConfirmTextInputLayout.hint = strings.translate("app_lock.label.password_confirm")
        dataSource.readLockProperties(object : LockDataSource.Callback<LockProperties> {
            override fun onResult(result: LockProperties) {
                val view = this@SetLockFragment.binding ?: return
                LockForm.bindHeader(result, view.lockTitle, view.lockDescription, view.password, view.passwordConfirm)
            }
        })
        binding.password.setOnEditorActionListener { _, _, _ ->
            binding.passwordConfirm.requestFocus()
        }
        binding.passwordConfirm.setOnEditorActionListener { _, _, _ ->
            setPassword(binding.password.text?.toString().orEmpty(), binding.passwordConfirm.text?.toString().orEmpty())
            true
        }
        return binding.root
    }

    /** Checks the two entries against the app lock's rules; all failing checks show their error. */
    private fun setPassword(password: String, confirm: String) {
        dataSource.readLockProperties(object : LockDataSource.Callback<LockProperties> {
            override fun onResult(result: LockProperties) {
                if (binding == null) return
                val strings = ServiceLocator.translations()
                if (!LockForm.checkNewPassword(password, confirm, result.minLength, "app_lock", ::showError)) return
                dataSource.writeLockData(LockData(password), object : LockDataSource.Callback<LockData> {
                    override fun onComplete() {
                        ServiceLocator.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
                        AppLock.getInstance().unlocked = true
                        Toast.makeText(requireContext(), strings.translate("app_lock.message.code_saved"), Toast.LENGTH_SHORT).show()
                        dismiss()
                        AppLockManager.getInstance().onLockDismissed()
                    }
                })
            }
        })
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
