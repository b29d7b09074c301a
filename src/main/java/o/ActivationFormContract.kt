package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/**
 * Dynamic activation form: fields are added by type and id, then read back by tag, which can
 * return null.
 */
interface ActivationFormContract {
    fun formFieldAt(viewIndex: Int): FormField

    interface Presenter: ActivationView.Presenter {
        fun onEventNameReady()

        fun onBusinessPoliciesUnavailable()
    }

    interface View: ActivationView.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun getValueFromViewWithTag(id: String): String?
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showActivationSuccess(bundle: Bundle)
        fun showActivationError()
    }
}
