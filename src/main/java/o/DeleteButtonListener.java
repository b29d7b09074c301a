package o;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

/**
 * The trash button of an account row: asks AccountsDialog to confirm deleting that account.
 */
public final class DeleteButtonListener implements View.OnClickListener {

    private final AccountsDialog owner;
    private final View accountView;
    private final DBAccount account;

    public DeleteButtonListener(AccountsDialog owner, View accountView, DBAccount account) {
        this.owner = owner;
        this.accountView = accountView;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        AccountsDialog.showDeleteConfirmation(owner, accountView, account);
    }
}
