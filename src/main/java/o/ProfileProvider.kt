package o

import android.media.CamcorderProfile
import android.os.Bundle

/**
 * Camcorder profile lookup is grouped here with the Presenter and View contracts of an activation
 * step.
 */
interface ProfileProvider {

    /**
     * Returns whether a camcorder profile exists for the given quality level and camera.
     */
    fun hasCamcorderProfile(
        quality: Int,
        cameraId: Int,
    ): Boolean

    /**
     * Returns the [CamcorderProfile] for the given quality level and camera.
     */
    fun getCamcorderProfile(
        quality: Int,
        cameraId: Int,
    ): CamcorderProfile

    /**
     * Presenter of this activation step.
     */
    interface Presenter : ActivationView.Presenter {

        /** Fills the page's texts once its view exists. */
        fun onViewCreated()

        /** The button asks for a login link by email. */
        fun onButtonClicked()

        /** The user logs in with email and password instead. */
        fun onLoginManuallyClicked()
    }

    /**
     * View of this activation step.
     */
    interface View : ActivationView.View {

        /**
         * Shows the activation account login fragment.
         */
        fun showActivationAccountLoginFragment()

        /**
         * Displays the given text for logging in manually.
         *
         * @param text The text to display.
         */
        fun displayLoginManuallyText(text: String)

        /**
         * Shows the activation email fragment with the specified bundle data.
         *
         * @param bundle The bundle containing the activation email fragment data.
         */
        fun showActivationEmailFragment(bundle: Bundle)
    }

}
