package com.prirero.android.activation.activationpage

import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.prirero.android.models.ActivationInfo

/**
 * An activation page whose view is a form built from the page's fields (text inputs and choices):
 * it adds them to [formContainer], tells the page of every edit and choice, and reads a field's
 * value back by its tag.
 */
abstract class ActivationFormPageFragment : ActivationPageFragment() {

    /** The view the fields go into; null while the page has no view. */
    protected abstract fun formContainer(): ViewGroup?

    protected abstract fun onFieldTextChanged()

    protected abstract fun onFieldSelected()

    private val fieldWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onFieldTextChanged()
        }
    }

    private val fieldSelection = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onFieldSelected()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            onFieldSelected()
        }
    }

    private fun requireFormContainer() = formContainer() ?: throw IllegalStateException("The form page has no view")

    fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val field = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        requireFormContainer().addView(field)
        field.findViewWithTag<EditText>(id)?.addTextChangedListener(fieldWatcher)
    }

    fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val field = createSpinnerInputField(id, values, label)
        requireFormContainer().addView(field)
        field.findViewWithTag<Spinner>(id)?.onItemSelectedListener = fieldSelection
    }

    /** The text of the field with that tag, or the text of the choice made; empty without one. */
    fun getValueFromViewWithTag(id: String): String {
        return when (val field = formContainer()?.findViewWithTag<View>(id)) {
            is EditText -> field.text?.toString().orEmpty()
            is Spinner -> (field.selectedItem as? ActivationInfo.Value)?.text.orEmpty()
            else -> ""
        }
    }
}

/** Shows the page's notices, an HTML text whose links open on a tap. */
fun TextView.showNoticesHtml(html: String) {
    visibility = View.VISIBLE
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    movementMethod = LinkMovementMethod.getInstance()
}
