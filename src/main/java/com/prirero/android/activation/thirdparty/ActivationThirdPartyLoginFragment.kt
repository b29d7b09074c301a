package com.prirero.android.activation.thirdparty

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ThirdPartyLoginContract
import o.ThirdPartyLoginForm

/**
 * The third-party login page: a form built from the page's fields, the policies to accept, and the
 * button that sends the form to the third party. Its answer stores the account and opens the only
 * event offered, or the event list.
 */
class ActivationThirdPartyLoginFragment : ActivationPageFragment(), ThirdPartyLoginContract.View {

    private lateinit var presenter: ThirdPartyLoginContract.Presenter

    private var binding: FragmentThirdPartyLoginActivationBinding? = null

    /** The text inputs by their tag, to show a field's error. */
    private val textInputs = HashMap<String, TextInputLayout>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentThirdPartyLoginActivationBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.continueButton as MaterialButton
        progressBar = binding.progressBar
        button.setOnClickListener { if (isButtonEnabled) presenter.submit() }

        presenter = ThirdPartyLoginForm(this)
        presenter.setUpForm()
        return binding.root
    }

    private fun requireBinding() = binding ?: throw IllegalStateException("The third-party login page has no view")

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String) {
        val field = createTextInputField(fieldType, id, placeholder)
        textInputs[id] = field
        requireBinding().formContainer.addView(field)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        requireBinding().formContainer.addView(createSpinnerInputField(id, values, label))
    }

    /** The text of the field with that tag, or the text of the choice made; empty without one. */
    override fun getValueFromViewWithTag(id: String): String {
        return when (val field = binding?.formContainer?.findViewWithTag<View>(id)) {
            is EditText -> field.text?.toString().orEmpty()
            is Spinner -> (field.selectedItem as? ActivationInfo.Value)?.text.orEmpty()
            else -> ""
        }
    }

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        textInputs[id]?.error = errorMessage
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireBinding().prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        val notices = requireBinding().noticesHtml
        notices.visibility = View.VISIBLE
        notices.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.updateButtonState()
    }

    /** Syncs the event of the invitation the third party gave. */
    override fun installEvent(activationCode: String) {
        val params = SyncParams.openedFromEventList(false).isAnInvitation(true)
        findNavController().navigate(SyncFragment.syncFragmentDirections(activationCode, params, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        textInputs.clear()
    }
}
