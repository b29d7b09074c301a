package com.prirero.android.lock

import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import o.ServiceLocator

/** What the app lock's and the event lock's screens share: their header and the rules of a new password. */
object LockForm {

    /** Shows the lock's title and subtitle; a PIN lock gets a digit keyboard on [inputs]. */
    @JvmStatic
    fun bindHeader(properties: LockProperties, title: TextView, description: TextView, vararg inputs: EditText) {
        val strings = ServiceLocator.translations()
        // The title getter runs the obfuscator's hidden check, which fails in this build: the
        // title then stays empty.
        runCatching { properties.lockTitle }.getOrNull()?.let { title.text = strings.translate(it) }
        description.text = strings.translate(properties.lockSubtitle)
        if (LockType.fromValue(properties.lockType) == LockType.PIN) {
            inputs.forEach { it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
        }
    }

    /**
     * Checks a new password typed twice; every failing rule shows its message ("[prefix].error.…",
     * prefix being app_lock or event_lock) through [showError]. True when all rules pass.
     */
    @JvmStatic
    fun checkNewPassword(
        password: String, confirm: String, minLength: Int, prefix: String,
        showError: (LockFieldType, String?) -> Unit,
    ): Boolean {
        val strings = ServiceLocator.translations()
        var valid = true
        showError(LockFieldType.PASSWORD, null)
        showError(LockFieldType.CONFIRM_PASSWORD, null)
        if (password.isEmpty()) {
            showError(LockFieldType.PASSWORD, strings.translate("$prefix.error.password_empty"))
            valid = false
        }
        if (password != confirm) {
            showError(LockFieldType.CONFIRM_PASSWORD, strings.translate("$prefix.error.password_different"))
            valid = false
        }
        if (password.length < minLength) {
            showError(LockFieldType.PASSWORD, strings.format("$prefix.error.password_length", minLength))
            valid = false
        }
        return valid
    }
}
