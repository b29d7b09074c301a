package com.prirero.android.eventlist

import android.content.DialogInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AccountsDialog
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The event list's accounts item opens AccountsDialog; a trash button there, once confirmed, deletes that account or installed event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class RemoveAccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** Starts the app, stores what [seed] stores, opens the event list, then its accounts dialog. */
    private fun openAccountsDialog(seed: () -> Unit): AccountsDialog {
        val activity = AppStart.toLandingPage()
        Thread.currentThread().setUncaughtExceptionHandler { _, _ -> }
        seed()
        try {
            activity.navController.navigate(EventListFragment.navDirection())
        } catch (e: RuntimeException) {
        }
        return accountsDialogOf(activity)
    }

    /** Waits until [activity] shows the event list, then opens its accounts dialog. */
    private fun accountsDialogOf(activity: PrireRoActivity): AccountsDialog {
        AppStart.idleUntil { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<EventListFragment>().first()
        (fragment.binding.eventsToolbar.menu as MenuBuilder).performItemAction(fragment.accountsButton, 0)
        return ShadowDialog.getLatestDialog() as AccountsDialog
    }

    @Test
    fun aConfirmedTrashTapRemovesTheAccount() {
        val dao = ServiceLocator.userInfoProvider().database.eventDao()
        val dialog = openAccountsDialog {
            runBlocking { ServiceLocator.userInfoProvider().saveAccount(DBAccount(identifier = "a@b.example", type = DBAccount.Type.Email)) }
        }
        AppStart.idleUntil { dialog.findViewById<TextView>(R.id.account)?.text == "a@b.example" }
        assertEquals("a@b.example", dialog.findViewById<TextView>(R.id.account)!!.text.toString())

        dialog.findViewById<ImageView>(R.id.trash)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idleUntil { runBlocking { dao.watchAccounts().first() }.isEmpty() }

        assertTrue(runBlocking { dao.watchAccounts().first() }.isEmpty())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aConfirmedTrashTapRemovesTheInstalledEvent() {
        val dao = ServiceLocator.userInfoProvider().database.eventDao()
        val dialog = openAccountsDialog {
            runBlocking(Dispatchers.IO) { dao.insertEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", actCode = "CODE-e1")) }
        }
        AppStart.idleUntil { dialog.findViewById<TextView>(R.id.event_name)?.text == "e1" }

        dialog.findViewById<LinearLayout>(R.id.event_content)!!.findViewById<ImageView>(R.id.trash)!!.performClick()
        AppStart.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idleUntil { runBlocking { dao.eventsFlow().first() }.isEmpty() }

        assertTrue(runBlocking { dao.eventsFlow().first() }.isEmpty())
    }

    /** Recreated with the activity (a rotation), the confirmation for an installed event closes instead of crashing the app. */
    @Test
    fun aRecreatedEventConfirmationCloses() {
        val dao = ServiceLocator.database().eventDao()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java)
        val dialog = accountsDialogOf(AppStart.toEventList(controller))
        AppStart.idleUntil { dialog.findViewById<TextView>(R.id.event_name)?.text == "e1" }
        dialog.findViewById<LinearLayout>(R.id.event_content)!!.findViewById<ImageView>(R.id.trash)!!.performClick()
        AppStart.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }

        controller.recreate()
        AppStart.idleUntil { controller.get().supportFragmentManager.findFragmentByTag("remove_installed_event_dialog") == null }

        assertNull(controller.get().supportFragmentManager.findFragmentByTag("remove_installed_event_dialog"))
        assertFalse(runBlocking { dao.eventsFlow().first() }.isEmpty())
    }
}
