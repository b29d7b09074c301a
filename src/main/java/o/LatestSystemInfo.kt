package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

/**
 * The nested View and Presenter extend the ActivationView contracts, so any implementation must
 * also satisfy those base interfaces.
 */
interface LatestSystemInfo {

    fun transform(weight: Float): Float

    /**
     * View of this activation step.
     */
    interface View : ActivationView.View {

        /**
         * Shows the given notices as HTML.
         *
         * @param html The HTML content of the notices.
         */
        fun showNoticesHtml(html: String)

        /**
         * Adds the given legal requirements as policies.
         *
         * @param legalRequirements The legal requirements to add.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        /**
         * Opens the activation URL for the given endpoint.
         *
         * @param endPoint The endpoint to open.
         */
        fun openActivationUrl(endPoint: String)
    }

    /**
     * Presenter of this activation step.
     */
    interface Presenter : ActivationView.Presenter {

        /** Fills the page: texts, notices and the policies to accept. */
        fun setUp()

        /** The button is enabled once the policies are accepted. */
        fun updateButtonState()

        /** Opens the step's activation address. */
        fun activate()
    }
}
