/*
 * Extends the CameraX Config with setters that store an option value, with or without an explicit
 * priority. Two nested listener interfaces build on ActivationView listeners: one reports a single
 * action, the other lets a form show success, add text or spinner fields and read a field value by
 * tag id.
 */
package common

import android.os.Bundle

import androidx.camera.core.impl.Config

import com.prirero.android.models.ActivationInfo
import o.ActivationView

interface WritableConfig : Config {

    interface ActionCallback : ActivationView.ActionListener {
        fun onAction()
    }

    interface FormCallback : ActivationView.Listener {
        fun showActivationSuccess(bundle: Bundle)
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
    }

    fun <VT : Any?> setOption(option: Config.Option<VT>, value: VT)

    /**
     * This overload also takes the priority under which the value is stored.
     */
    fun <VT : Any?> setOption(option: Config.Option<VT>, priority: Config.OptionPriority, value: VT)
}
