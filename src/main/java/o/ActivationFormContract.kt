package o

import android.os.Bundle
import com.pspdfkit.forms.FormField
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/**
 * Dynamic activation form: fields are added by type and id, then read back by tag (an empty
 * string when the tag has no field).
 */
interface ActivationFormContract {
    fun formFieldAt(viewIndex: Int): FormField

    interface Presenter: ActivationView.Presenter {
        /** Adds the page's fields, policies and texts. */
        fun populateFields()

        fun submit()

        fun onFieldTextChanged()

        fun onFieldSelected()
    }

    interface View: ActivationView.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun getValueFromViewWithTag(id: String): String
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showActivationSuccess(bundle: Bundle)
        fun showActivationError()
    }
}
