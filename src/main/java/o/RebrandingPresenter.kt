/*
 * Drives a branding screen: start fills its title and subtitle with translated labels, and submit
 * puts the view into a busy state while the repository loads the brand for the entered code. A
 * successful load saves the code, closes the view and tells the source if it is a
 * BrandingViewListener; a failed one restores the input state and shows a translated error toast.
 * DeepLinkRequest separately records an intent's data, action and type.
 */
package o

import android.content.Intent
import android.net.Uri
import common.SetBrandingContract
import common.ViewUtils.Localizer

class RebrandingPresenter private constructor(
    private val view: SetBrandingContract.BrandingView,
    private val repository: RebrandingRepository
) : SetBrandingContract.UserActionListener {

    private val translator: Localizer = ServiceLocator.translator()

    constructor(view: SetBrandingContract.BrandingView) : this(view, ServiceLocator.rebrandingRepository())

    override fun start() {
        view.setTitle(translator.translate("rebranding.rebranding_labels.rebrand_title"))
        view.setSubtitle(translator.translate("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    /**
     * The view stays busy until a callback runs; only onFailure undoes these three steps.
     */
    override fun submit(code: String, source: InputDialogContract.View.Callback?) {
        view.hideInputText()
        view.showProgressBar()
        view.disableButtons()
        repository.loadBrand(code, object : RebrandingRepository.Callback {
            override fun onSuccess() {
                // The code is saved only after a successful load, so a code that fails to load is
                // never stored.
                repository.saveBrand(code)
                // The as? cast yields null when the source is not a BrandingViewListener, so no
                // one is notified then.
                view.closeView()
                (source as? SetBrandingContract.BrandingView.BrandingViewListener)?.onBrandingSet(code)
            }

            override fun onFailure() {
                view.hideProgressBar()
                view.showInputText()
                view.enableButtons()
                view.showToastMessage(translator.translate("rebranding.brand_error_text"))
            }
        })
    }

    override fun stop() {
        view.closeView()
    }

    class DeepLinkRequest private constructor(
        @JvmField var uri: Uri?,
        @JvmField var action: String?,
        @JvmField var mimeType: String?
    ) {
        private constructor() : this(null, null, null)

        constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

        /**
         * Lists only non-null fields, e.g. just action VIEW gives "NavDeepLinkRequest{ action=VIEW
         * }".
         */
        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("NavDeepLinkRequest")
            builder.append("{")
            if (uri != null) {
                builder.append(" uri=")
                builder.append(uri.toString())
            }
            if (action != null) {
                builder.append(" action=")
                builder.append(action)
            }
            if (mimeType != null) {
                builder.append(" mimetype=")
                builder.append(mimeType)
            }
            return builder.append(" }").toString()
        }
    }
}
