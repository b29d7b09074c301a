/*
 * Shows a bottom sheet that lists the view model's accounts and installed events, each row with a
 * red trash button. Two observers rebuild the account and event containers whenever the matching
 * list changes. They are attached with observeForever in init and detached in onDismiss, so
 * updates end only when the sheet is dismissed. showDeleteConfirmation builds a confirmation
 * alert, and removeAccountView removes a row, tells the view model and closes the sheet.
 */
package o

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.holcim19.R
import androidx.appcompat.app.AlertDialog
import common.ViewUtils.Localizer
import shared.AppBottomSheetDialog
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import o.ViewEventMapper as ToggleVisibilityListener

class AccountsDialog(private val viewModel: EventListViewModel, context: Context) : AppBottomSheetDialog(context), DialogInterface.OnDismissListener {

    private val strings: Localizer = Localizer.getStrings()
    /**
     * Event rows keyed by eid followed by pid, e.g. eid "e1" and pid "7" give "e17"; a later event
     * with the same pair replaces the earlier entry.
     */
    private val eventViews: MutableMap<String, View> = HashMap()

    private lateinit var contentView: View
    private lateinit var accountsContainer: LinearLayout
    private lateinit var eventsContainer: LinearLayout
    private lateinit var toolbar: Toolbar

    /**
     * Clears every row before adding one per account, so a list of n accounts yields exactly n
     * rows and an empty list leaves the container empty; it can run at once on registration if the
     * LiveData already holds a list.
     */
    private val accountsConsumer: Observer<List<DBAccount>> = Observer { accounts: List<DBAccount> ->
        accountsContainer.removeAllViews()
        for (account in accounts) {
            val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val accountView = inflater.inflate(R.layout.row_account, null)
            val accountName = accountView.findViewById<TextView>(R.id.account)
            val delete = accountView.findViewById<ImageView>(R.id.trash)
            // Gives screen readers a label per account, e.g. "delete main" for identifier "main".
            delete.contentDescription = "delete %s".format(account.identifier)
            delete.setColorFilter(ContextCompat.getColor(this.context, R.color.red), PorterDuff.Mode.MULTIPLY)


            accountName.text = account.identifier


            // The listener gets this dialog, the row and the account, the same three values that
            // showDeleteConfirmation and removeAccountView take.
            delete.setOnClickListener(DeleteButtonListener(this, accountView, account))

            accountsContainer.addView(accountView)
        }
    }

    private val eventsConsumer: Observer<List<PrireRoEvent>> = Observer { events: List<PrireRoEvent> ->
        eventsContainer.removeAllViews()
        for (installedEvent in events) {
            val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val eventView = inflater.inflate(R.layout.row_account_event, null)
            val eventName = eventView.findViewById<TextView>(R.id.event_name)
            val info = eventView.findViewById<TextView>(com.datadog.android.R.id.info)
            val info2 = eventView.findViewById<TextView>(R.id.info2)
            val delete = eventView.findViewById<ImageView>(R.id.trash)
            delete.setColorFilter(ContextCompat.getColor(this.context, R.color.red), PorterDuff.Mode.MULTIPLY)


            // The raw eid is the fallback title and is replaced only when eventDescription has a
            // "title" key, which is resolved through the localizer.
            var title = installedEvent.eid

            if (installedEvent.eventDescription.containsKey("title"))
                title = strings.getLocalized("title", installedEvent.eventDescription as Map<String, Any>)

            eventName.setText(title)

            delete.setOnClickListener { view: View ->
                val activity = view.findActivity() ?: return@setOnClickListener
                RemoveInstalledEventDialog(viewModel, installedEvent).show(activity.supportFragmentManager,  "remove_installed_event_dialog")
            }

            info.setOnClickListener(ToggleVisibilityListener(info2))

            eventViews[installedEvent.eid + installedEvent.pid] = eventView

            eventsContainer.addView(eventView)
        }
    }

    init {
        // Without this registration onDismiss would never run and the forever observers would stay
        // attached.
        setOnDismissListener(this)

        val inflater = LayoutInflater.from(context)

        contentView = inflater.inflate(R.layout.fragment_accounts, null, false)

        contentView.findViewById<TextView>(com.datadog.android.R.id.title).text = strings.translate("accounts.title")
        contentView.findViewById<TextView>(R.id.installed_title).text = strings.translate("accounts.installed_title")
        // Both containers must be assigned before the observers are registered below, because
        // observeForever can deliver the current list immediately and the observers use these
        // lateinit fields.
        accountsContainer = contentView.findViewById(com.datadog.android.R.id.content)
        eventsContainer = contentView.findViewById(R.id.event_content)
        toolbar = contentView.findViewById(R.id.account_toolbar)

        viewModel.accounts.observeForever(accountsConsumer)
        viewModel.events.observeForever(eventsConsumer)

        val navigation = ThemeHelper.getInstance().navigation.getNav("eventslist_nav")

        // The navigation is set only when the context resolves to an activity; the toolbar is
        // styled either way.
        val activity = this.context.findActivity()
        activity?.setNavigation(navigation)
        Themer.applyToolbar("status_bar", toolbar, navigation)

        setContentView(contentView)
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.accounts.removeObserver(accountsConsumer)
        viewModel.events.removeObserver(eventsConsumer)
    }

    companion object {
        /**
         * Flips only between GONE and VISIBLE, so a view that is INVISIBLE becomes GONE on the
         * first call.
         */
        @JvmStatic
        fun toggleVisibility(textView: TextView) {
            textView.visibility = if (textView.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        /**
         * The cancel button has no listener and only closes the alert; the delete button passes
         * the sheet, row and account to AccountDialogClickListener.
         */
        @JvmStatic
        fun showDeleteConfirmation(accountsDialog: AccountsDialog, accountView: View, deleteAccount: DBAccount) {
            AlertDialog.Builder(accountsDialog.context)
                .setTitle(accountsDialog.strings.translate("account.deletion.title"))
                .setMessage(accountsDialog.strings.translate("account.deletion.text"))
                .setPositiveButton(accountsDialog.strings.translate("account.deletion.delete"), AccountDialogClickListener(accountsDialog, accountView, deleteAccount))
                .setNegativeButton(accountsDialog.strings.translate("account.deletion.cancel"), null)
                .create()
                .show()
        }

        /**
         * The row disappears before the view model is told, and the final dismiss triggers
         * onDismiss, which detaches both observers.
         */
        @JvmStatic
        fun removeAccountView(accountsDialog: AccountsDialog, accountView: View, deleteAccount: DBAccount) {
            accountsDialog.accountsContainer.removeView(accountView)
            accountsDialog.viewModel.removeAccountClicked(deleteAccount)
            accountsDialog.dismiss()
        }
    }
}
