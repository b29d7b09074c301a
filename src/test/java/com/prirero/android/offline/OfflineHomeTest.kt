package com.prirero.android.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.host.ComposeTree.click
import com.prirero.android.host.ComposeTree.idle
import com.prirero.android.host.ComposeTree.texts
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import o.AppTheme
import o.OfflineHomeState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J34: the offline home's list. Its content lambda (OfflineHomeFragmentLambda1) opens with an integrity block, so the
 * test begins behind it, with the rows the lambda would hand to the list, under the theme OnCreateViewContent wraps it in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class OfflineHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** Two documents available offline show as rows; a tap on one sends its function. */
    @Test
    fun twoDocumentsShowAndATapRunsTheirFunction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows: List<Row> = listOf(
            ItemRow(title = "Floor plan", target = listOf("prirero://doc/plan"), availableOffline = true),
            ItemRow(title = "Programme", target = listOf("prirero://doc/programme"), availableOffline = true),
        )
        val state = OfflineHomeState(false, "", rows)
        val view = ComposeView(activity)
        activity.setContentView(view)
        val itemsState = derivedStateOf(StateDataLambda(state))
        view.setContent {
            AppTheme { LazyColumn { items(rows.size, null, ItemAtIndexLambda(rows)) { ItemsIndexedContent(rows, itemsState, view)(this, it) } } }
        }
        idle()
        val sent = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent.getStringExtra("target") }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))

        assertEquals(listOf("Floor plan", "Programme"), texts(view))
        click(view, "Programme")
        assertEquals(listOf("prirero://doc/programme"), sent)
    }
}
