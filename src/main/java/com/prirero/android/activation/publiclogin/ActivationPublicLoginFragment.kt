package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import common.ViewUtils.Localizer
import o.ActivationFormContract
import o.PublicLoginPresenter

/**
 * The public login page: a form built from the page's fields (text inputs and choices), the
 * policies to accept, and the button that sends the form. A sent form either opens the event or
 * leads to the page that asks the user to confirm by email.
 */
class ActivationPublicLoginFragment : ActivationPageFragment(), ActivationFormContract.View {

    private lateinit var presenter: ActivationFormContract.Presenter

    private var binding: FragmentPublicActivationBinding? = null

    private val fieldWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            presenter.onFieldTextChanged()
        }
    }

    private val fieldSelection = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            presenter.onFieldSelected()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            presenter.onFieldSelected()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button as MaterialButton
        button.setOnClickListener { if (isButtonEnabled) presenter.submit() }

        presenter = PublicLoginPresenter(this)
        presenter.populateFields()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The public login page has no view")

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

    override fun showNoticesHtml(html: String) {
        val notices = requireBinding().noticesHtml
        notices.visibility = View.VISIBLE
        notices.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireBinding().prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onFieldSelected()
    }

    override fun showActivationSuccess(bundle: Bundle) {
        findNavController().navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun showActivationError() {
        showToastMessage(Localizer.getInstance().find("general.operation_failed"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
