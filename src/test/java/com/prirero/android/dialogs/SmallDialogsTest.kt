package com.prirero.android.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import common.ViewUtils.Localizer
import o.ActionBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The small dialogs: what each shows, and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SmallDialogsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun handles(intent: Intent) = shadowOf(activity.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "settings.app"; name = "settings.app.Screen" }
    })

    private fun show(dialog: DialogFragment, fragments: FragmentManager = activity.supportFragmentManager): AlertDialog {
        dialog.show(fragments, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.dialog as AlertDialog
    }

    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun AlertDialog.tap(button: Int) {
        getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Wi-Fi settings are offered when the device has them and open on a tap; cancel tells the listener. */
    @Test
    fun noInternetOpensWifiSettingsAndTellsOfCancel() {
        handles(Intent(Settings.ACTION_WIFI_SETTINGS))
        val texts = Localizer.getResourceClient()
        val dialog = show(NoInternetDialog())
        assertEquals(texts.getString("instantiation.internet_connection_missed"), dialog.title())
        dialog.tap(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        val cancelled = mutableListOf<Boolean>()
        val again = NoInternetDialog().apply { setNoInternetDialogListener { cancelled += true } }
        show(again).tap(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(listOf(true), cancelled)
    }

    /** The storage alerts show their own texts and can't be cancelled by the user. */
    @Test
    fun storageAlertsShowTheirTextsAndStay() {
        val texts = Localizer.getResourceClient()
        val noStorage = NoStorageDialog()
        assertEquals(texts.getString("general.sd_card_missed"), show(noStorage).title())
        assertFalse(noStorage.isCancelable)
        noStorage.dismiss()
        val noSpace = InsufficientSpaceDialog()
        assertEquals(texts.getString("general.insufficient_storage"), show(noSpace).title())
        assertFalse(noSpace.isCancelable)
    }

    /**
     * A server alert ("prirero://alert?{…}" run on the shown screen) has its entries as buttons, in order; it stops in the
     * hidden-string block before showing the alert it built, which is then shown as it would be: a tap runs the entry's
     * target and closes the alert.
     */
    @Test
    fun anAlertButtonRunsItsEntry() {
        val app = AppStart.toLandingPage()
        handles(Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI))
        val screen = app.supportFragmentManager.primaryNavigationFragment!!
        val function = ActionBuilder.fromUrl("prirero://alert?{\"title\":\"Keynote moved\",\"buttons\":[{\"title\":\"Later\"}," +
            "{\"title\":\"Add to calendar\",\"target\":\"prirero://nativecalendar?{\\\"title\\\":\\\"Keynote\\\"," +
            "\\\"start_date\\\":1700000000,\\\"end_date\\\":1700003600}\"}]}").build()
        val stop = runCatching { function.execute(screen) }.exceptionOrNull()!!
        assertTrue(stop.stackTrace.any { it.methodName == "showAlertAfterSetLockHasBeenDismissedIfNecessary" })
        val alert = function.javaClass.getDeclaredField("alertDialogFragment").apply { isAccessible = true }.get(function) as AlertDialogFragment
        val dialog = show(alert, screen.childFragmentManager)
        assertEquals("Keynote moved", dialog.title())
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        dialog.tap(DialogInterface.BUTTON_NEUTRAL)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        assertEquals("Keynote", started.getStringExtra(CalendarContract.Events.TITLE))
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
