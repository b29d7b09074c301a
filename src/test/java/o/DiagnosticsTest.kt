package o

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import common.DiagnosticsRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A triple two-finger tap, once the password was entered, opens the first commit's diagnostics screen. Its
 * onCreate stops in a hidden-string block, so the screen is then composed as onCreate would next (LazyItemsOuter
 * in a theme), its presenter made by the activity's own factory over the app's diagnostics source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class DiagnosticsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun signOut() {
        WipeDataMigrationOperation.isDiagnosticsSignedIn = false
    }

    /** The lift of one finger of two: [lifted] is the index of the finger that lifts, carried in the action. */
    private fun twoFingerUp(lifted: Int = 0): MotionEvent {
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 10f * it; y = 10f } }
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP or (lifted shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    /** Opens the screen as the program does and composes it from behind the block; returns the activity and the root. */
    private fun open(): Pair<DiagnosticsActivity, () -> SemanticsNode> {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TouchInterceptLayout(launcher)
        WipeDataMigrationOperation.isDiagnosticsSignedIn = true
        repeat(3) { layout.onInterceptTouchEvent(twoFingerUp()) }
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(DiagnosticsActivity::class.java.name, intent.component!!.className)

        val stop = runCatching { Robolectric.buildActivity(DiagnosticsActivity::class.java, intent).create() }.exceptionOrNull()
        assertTrue(generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .any { it.className == DiagnosticsActivity::class.java.name && it.methodName == "onCreate" })

        val screen = Robolectric.buildActivity(DiagnosticsActivity::class.java, intent).get()
        val window = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        window.setContent { MaterialTheme { LazyItemsOuter(screen)() } }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (window.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as View
        return screen to { (root as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
    }

    private fun click(root: SemanticsNode, text: String) {
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The bar and each section with its rows show; the settings row opens the app's system settings. */
    @Test
    fun signedInTapShowsTheSectionsAndOpensSettings() {
        val (screen, root) = open()
        assertEquals(listOf("Application", "App settings", "Reload notifications", "Create DeviceStatus document",
            "Settings", "Disable app lock", "Enable debugging", "Diagnostics"), texts(root()))

        click(root(), "App settings")
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.action)
        assertEquals(27083, settings.requestCode)
    }

    /** A two-finger tap counts whichever finger lifts first: three whose second finger lifts first open the screen too. */
    @Test
    fun tapsWhoseSecondFingerLiftsFirstOpenTheScreen() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TouchInterceptLayout(launcher)
        WipeDataMigrationOperation.isDiagnosticsSignedIn = true
        repeat(3) { layout.onInterceptTouchEvent(twoFingerUp(lifted = 1)) }
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(launcher).nextStartedActivity?.component?.className)
    }

    /** Whether the screen's presenter (the one the screen made) shows the row of [key] checked. */
    private fun checked(screen: DiagnosticsActivity, key: DiagnosticsKey) = ViewModelProvider(screen)[DiagnosticsPresenter::class.java]
        .sections.value.flatMap { it.items }.filterIsInstance<DiagnosticsRow.CheckableRow>().single { it.key == key }.isChecked

    /** A row's flag is kept in the app's settings: a tap saves its inverse, tells what to do next, and the screen opened again shows it. */
    @Test
    fun togglingSavesTheInverseAndReports() {
        val (screen, root) = open()
        assertFalse(checked(screen, DiagnosticsKey.EnableDebugging))
        click(root(), "Enable debugging")
        assertTrue(checked(screen, DiagnosticsKey.EnableDebugging))
        assertTrue(texts(root()).contains("Restart the app to see the changes"))

        val (again, againRoot) = open()
        assertTrue(checked(again, DiagnosticsKey.EnableDebugging))
        assertFalse(checked(again, DiagnosticsKey.DisableAppLock))
        click(againRoot(), "Enable debugging")
        assertFalse(checked(again, DiagnosticsKey.EnableDebugging))
    }
}
