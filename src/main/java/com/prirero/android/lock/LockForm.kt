package com.prirero.android.lock

import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import o.ServiceLocator

/** What the app lock's and the event lock's screens share: their header. */
object LockForm {

    /** Shows the lock's title and subtitle; a PIN lock gets a digit keyboard on [inputs]. */
    @JvmStatic
    fun bindHeader(properties: LockProperties, title: TextView, description: TextView, vararg inputs: EditText) {
        val strings = ServiceLocator.translations()
        title.text = strings.translate(properties.lockTitle)
        description.text = strings.translate(properties.lockSubtitle)
        if (LockType.fromValue(properties.lockType) == LockType.PIN) {
            inputs.forEach { it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
        }
    }
}
