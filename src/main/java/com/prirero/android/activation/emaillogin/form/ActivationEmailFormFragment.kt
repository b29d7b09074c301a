package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailFormActivationBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import common.WritableConfig
import o.EmailActivationFormPresenter
import o.NoOpConsentProvider

/**
 * The email form page: the fields that the email activation's answer asks for (text inputs and
 * choices). Once every required field is filled, Continue opens the email confirmation page.
 */
class ActivationEmailFormFragment : ActivationPageFragment(), WritableConfig.FormCallback {

    private lateinit var presenter: NoOpConsentProvider.Presenter

    private var binding: FragmentEmailFormActivationBinding? = null

    private val fieldWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            presenter.onInputChanged()
        }
    }

    private val fieldSelection = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            presenter.onInputChanged()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            presenter.onInputChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailFormActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        button.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }

        presenter = EmailActivationFormPresenter(arguments, this)
        presenter.loadForm()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The email form page has no view")

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val field = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        requireBinding().formContainer.addView(field)
        field.findViewWithTag<EditText>(id)?.addTextChangedListener(fieldWatcher)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val field = createSpinnerInputField(id, values, label)
        requireBinding().formContainer.addView(field)
        field.findViewWithTag<Spinner>(id)?.onItemSelectedListener = fieldSelection
    }

    /** The text of the field with that tag, or the text of the choice made; empty without one. */
    override fun getValueFromViewWithTag(id: String): String {
        return when (val field = binding?.formContainer?.findViewWithTag<View>(id)) {
            is EditText -> field.text?.toString().orEmpty()
            is Spinner -> (field.selectedItem as? ActivationInfo.Value)?.text.orEmpty()
            else -> ""
        }
    }

    override fun showActivationSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
