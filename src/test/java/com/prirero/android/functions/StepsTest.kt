package com.prirero.android.functions

import android.accounts.Account
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.ActionBuilder
import o.FitnessManager
import o.ServiceLocator
import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/**
 * Steps: "prirero://steps" on the shown screen counts, through StepCounter, the steps that Google Fit holds for the
 * signed-in user in its range and hands them to its callback script, whose node address is a hidden-string block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class StepsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val from = 1_700_000_000L
    private val to = from + 3600

    private fun point(stream: String, second: Long, steps: Int) = DataPoint(
        DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setStreamName(stream).build(),
        mapOf(Field.FIELD_STEPS to Value(steps)), second, TimeUnit.SECONDS
    )

    /** The logged lines once the steps function's script has run (or after three seconds). */
    private fun runSteps(): List<String> {
        val activity = AppStart.toLandingPage()
        // The steps are reported to the current event's node.
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        ShadowLog.clear()
        ActionBuilder.fromUrl("prirero://steps?{\"from\":$from,\"to\":$to,\"callback\":\"steps/report\"}").build()
            .execute(activity.supportFragmentManager.primaryNavigationFragment!!)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowLog.getLogs().any { "hidden class lookup" in it.msg }) break
            Thread.sleep(10)
        }
        return ShadowLog.getLogs().map { it.msg }
    }

    @Test
    fun theStepsOfTheRangeAreCountedAndReported() {
        val account = GoogleSignInAccount.fromAccount(Account("ann@example.com", "com.google"))
            .requestExtraScopes(*FitnessManager.fitnessOptions().impliedScopes!!.toTypedArray())
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        // Two walks in the hour; steps typed in by hand and steps after the hour are not counted.
        Fitness.getHistoryClient(app, account).insertData(DataSet(listOf(
            point("estimated_steps", from + 60, 1200), point("estimated_steps", from + 1800, 300),
            point("user_input", from + 900, 5000), point("estimated_steps", to + 60, 700)
        )))
        var counted: Map<String, Any>? = null
        CoroutineScope(Dispatchers.Main).launch { counted = FitnessManager.fetchSteps(from, to) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1500, counted!!["steps"])

        val logs = runSteps()
        // The count went to the callback script, which stops at its node address.
        assertTrue(logs.toString(), logs.any { "hidden class lookup" in it })
    }
}
