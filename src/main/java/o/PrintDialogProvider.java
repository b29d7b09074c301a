/*
 * Supplies a print dialog through its single getPrintDialog method.
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;

public interface PrintDialogProvider {

    BaseDocumentPrintDialog getPrintDialog();
}
