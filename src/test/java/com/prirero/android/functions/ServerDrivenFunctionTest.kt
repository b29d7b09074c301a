package com.prirero.android.functions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.CalendarContract
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import o.ActionBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * A server-driven "prirero://nativecalendar?{…}" address, run on the shown screen, opens the calendar's new-event screen;
 * "prirero://saveattach?{…}" without follow-up events reports a refused save without crashing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ServerDrivenFunctionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun nativeCalendarOpensTheCalendarWithTheEvent() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        // The device has a calendar app.
        val insert = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        shadowOf(activity.packageManager).addResolveInfoForIntent(insert, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "calendar.app"; name = "calendar.app.Edit" }
        })

        val screen = activity.supportFragmentManager.primaryNavigationFragment!!
        ActionBuilder.fromUrl(
            "prirero://nativecalendar?{\"title\":\"Keynote\",\"notes\":\"About\",\"url\":\"https://example.org\"," +
                "\"location\":\"Hall A\",\"start_date\":1700000000,\"end_date\":1700003600}"
        ).build().execute(screen)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, started.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, started.data)
        assertEquals("Keynote", started.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("About\n\nhttps://example.org", started.getStringExtra(CalendarContract.Events.DESCRIPTION))
        assertEquals("Hall A", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        // The address gives seconds; the calendar takes milliseconds.
        assertEquals(1700000000000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1700003600000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    /** The document server refuses the save (a conflict); the function has no "on" events to run, and logs the failure. */
    @Test
    fun aRefusedSaveAttachWithoutEventsIsLogged() {
        val asked = Collections.synchronizedList(mutableListOf<String>())
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/db/doc1") { exchange ->
            asked += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val (status, answer) = if (exchange.requestMethod == "GET") 200 to """{"_id":"doc1","_rev":"1-a"}""" else 409 to """{"error":"conflict"}"""
            exchange.sendResponseHeaders(status, answer.length.toLong())
            exchange.responseBody.use { it.write(answer.toByteArray()) }
        }
        server.start()
        try {
            val activity: PrireRoActivity = AppStart.toLandingPage()
            val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            ShadowLog.clear()
            ActionBuilder.fromUrl(
                "prirero://saveattach?{\"url\":\"http://${server.address.hostString}:${server.address.port}/db/doc1\"," +
                    "\"attach\":{\"name\":\"photo.jpg\",\"filepath\":\"${photo.path}\"}}"
            ).build().execute(activity.supportFragmentManager.primaryNavigationFragment!!)
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (ShadowLog.getLogs().any { it.msg.startsWith("Unable to save attachment") }) break
                Thread.sleep(10)
            }

            assertEquals(listOf("GET /db/doc1", "PUT /db/doc1"), asked)
            assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Unable to save attachment") && "Failed to PUT doc: 409" in it.msg })
        } finally {
            server.stop(0)
        }
    }
}
