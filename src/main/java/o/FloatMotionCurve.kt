package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/**
 * Describes a float motion from a start value and velocity, with all times in nanoseconds. It also
 * holds the form view and controller contracts, which use none of these methods.
 */
interface FloatMotionCurve {
    fun velocityAt(timeNanos: Long, velocity: Float): Float

    /**
     * Takes only the start velocity, so the start value cannot change the duration.
     */
    fun durationNanos(velocity: Float): Long

    /**
     * Takes the start value and velocity but no time, so the result covers the whole motion.
     */
    fun targetValue(value: Float, velocity: Float): Float

    /**
     * Uses the same start value and velocity as targetValue, plus the time elapsed.
     */
    fun valueAt(timeNanos: Long, value: Float, velocity: Float): Float

    /** Contains the base functionality that all views in the form will have. */
    interface Base : BaseContract.BaseView {
        fun reset()
    }

    /** Defines all the form controller interactions. */
    interface Controller : BaseContract.BaseController {
        /** Presents an input field into the view.
         * @param fieldType, dictates which type of input field that should be presented.
         * @param id, defines the view id. This is used as a tag so use something unique.
         * @param placeholder, the label to show the user.
         */
        fun addTextInputField(
            fieldType: ActivationInfo.Field.FieldType,
            id: String,
            placeholder: String,
        )

        /** Presents an input field into the view.
         * @param id, defines the view id. This is used as a tag so use something unique.
         * @param values, is a set of options for the user to choose from.
         * @param label, the label to show the user.
         */
        fun addSpinnerInputField(
            id: String,
            values: List<ActivationInfo.Value>,
            label: String,
        )

        /** Returns the stored value from the view with the given tag.
         * @param id, the id of the view to return the value from.
         */
        fun getValueFromViewWithTag(id: String): String

        /** Shows a textual error on the view with the given tag.
         * @param id, the id of the view to apply the error to.
         * @param errorMessage, the message to be presented.
         */
        fun showErrorOnTextInputFieldWithTag(
            id: String,
            errorMessage: String,
        )

        /** Sets the policies on the view.
         * @param legalRequirements, a list of all policies.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        /** Presents the form notices on the view.
         * @param html, the HTML string to use when rendering the notices.
         */
        fun showNoticesHtml(html: String)

        /** Triggered when the installation is requested. */
        fun installEvent(activationCode: String)
    }
}
