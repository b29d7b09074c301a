package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.ViewUtils.Localizer

/**
 * Shows an error to the user: the translated message of an i18n key with the error code after it,
 * and a dismiss button. The optional action runs once the dialog is gone.
 */
object ErrorDialogHelper {
    private const val TAG = "error_dialog"
    private const val ERROR_CODE = "error_code"
    private const val I18N_KEY = "i18n_key"
    private const val TITLE = "title"

    /** Reports an error met away from any screen: its translated message and code go to the log. */
    @JvmStatic
    fun reportError(errorCode: Int, i18nKey: String) {
        LogFacade.error("${Localizer.getInstance().find(i18nKey)} [$errorCode]")
    }

    @JvmStatic
    fun showErrorDialog(
        fragmentManager: FragmentManager,
        errorCode: Int,
        i18nKey: String,
        title: String?,
        onDismiss: (() -> Unit)?
    ) {
        val dialog = ErrorDialog()
        dialog.arguments = bundleOf(ERROR_CODE to errorCode, I18N_KEY to i18nKey, TITLE to title)
        dialog.onDismissAction = onDismiss
        dialog.show(fragmentManager, TAG)
    }

    class ErrorDialog : DialogFragment() {
        var onDismissAction: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val localizer = Localizer.getInstance()
            val args = requireArguments()
            val message = localizer.translate(args.getString(I18N_KEY) ?: "general.operation_failed")
            return AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage("$message (${args.getInt(ERROR_CODE)})")
                .setPositiveButton(localizer.translate("general.dismiss"), null)
                .create()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissAction?.invoke()
            onDismissAction = null
        }
    }
}
