package o

import android.media.MediaFormat
import com.prirero.android.models.ActivationInfo

/**
 * Screen contract for activation start (the landing page): the presenter gets the loading
 * callbacks of the activation config and of the app's policies, and the taps on the button and the
 * scan icon; the view toggles footer, universal app and scan elements.
 */
interface ActivationStartContract {
    fun mediaFormat(): MediaFormat

    interface Presenter: ActivationView.Presenter {
        fun onActivationLoaded()

        fun onActivationError()

        fun onLegalRequirementsFailed(message: String?)

        fun onLegalRequirementsMissing()

        fun onLegalRequirementsLoaded()

        fun onButtonClicked()

        fun onScanIconClicked()
    }

    interface View: ActivationView.View {
        fun setCenterFooterLabel(text: String)

        fun setLeftFooterLabel(text: String)

        fun setRightFooterLabel(text: String)

        fun createCustomTabsIntent(footer: ActivationInfo.Footer)

        fun createMailIntent(footer: ActivationInfo.Footer)

        fun showUniversalAppLabel()

        fun hideUniversalAppLabel()

        fun setUniversalAppLabel(label: String)

        fun showUniversalAppImage()

        fun showDefaultAppImage()

        fun showScanIcon()

        fun hideScanIcon()

        fun themeUniversalAppImageBackgroundColor()

        fun showFossLibraryLabel()

        fun hideFossLibraryLabel()

        fun showOpenSourceDialog()
    }
}
