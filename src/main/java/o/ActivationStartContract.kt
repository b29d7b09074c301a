package o

import android.media.MediaFormat
import com.prirero.android.models.ActivationInfo

/**
 * Screen contract for activation start: the presenter gets loading callbacks for event name,
 * branding and policies, and the view toggles footer, universal app and scan elements.
 * The landing page's presenter also gets the loading callbacks of the activation config and of
 * the app's policies, and the taps on the button, the scan icon and the footer links.
 */
interface ActivationStartContract {
    fun mediaFormat(): MediaFormat

    interface Presenter: ActivationView.Presenter {
        fun onEventNameLoaded()

        fun onBrandingLoaded()

        fun onAppPoliciesFailed()

        fun onBusinessPoliciesFailed()

        fun onPoliciesDownloaded()

        fun onActivationLoaded()

        fun onActivationError()

        fun onLegalRequirementsFailed(message: String?)

        fun onLegalRequirementsMissing()

        fun onLegalRequirementsLoaded()

        fun onButtonClicked()

        fun onScanIconClicked()

        /** A tap on the footer link at [position] (0 the left one, 1 the right one). */
        fun onFooterClicked(position: Int)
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
