/*
 * Dialog button callback that removes one account: it captures the owning AccountsDialog, the
 * account's row view and the account, and passes all three to AccountsDialog.removeAccountView
 * when clicked.
 */
package o;

import android.content.DialogInterface;
import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {

    private AccountsDialog owner;
    private DBAccount account;
    private View view;

    public AccountDialogClickListener(AccountsDialog owner, View view, DBAccount account) {
        this.owner = owner;
        this.view = view;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so any dialog button wired to this listener triggers the
        // removal.
        AccountsDialog.removeAccountView(owner, view, account);
    }
}
