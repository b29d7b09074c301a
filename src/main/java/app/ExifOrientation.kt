/*
 * Holds a flip flag and a rotation in degrees, with a shared default of no flip and zero rotation.
 * The nested helper binds a view and a listener to the system autofill manager and marks that view
 * as important for autofill when it is built.
 */
package app

import android.view.View
import android.view.autofill.AutofillManager

class ExifOrientation(
    val isFlipped: Boolean,
    val rotationDegrees: Int
) {

    companion object {
        @JvmField
        val DEFAULT = ExifOrientation(false, 0)
    }

    class AutofillHelper private constructor() : AutofillContract.Autofill {
        lateinit var view: View
        lateinit var listener: AutofillRegistry.AutofillListener
        lateinit var autofillManager: AutofillManager

        constructor(view: View, listener: AutofillRegistry.AutofillListener) : this() {
            this.view = view
            this.listener = listener
            // checkNotNull throws an IllegalStateException with this message when the system
            // returns no autofill manager.
            autofillManager = checkNotNull(view.context.getSystemService(AutofillManager::class.java)) {
                "Autofill service could not be located."
            }

            view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        }
    }
}
