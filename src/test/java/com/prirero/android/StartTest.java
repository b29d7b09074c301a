package com.prirero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.domain.db.EventDao;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.host.AppStart;
import com.prirero.android.host.FakeKeyStore;
import com.prirero.android.host.ShadowSupportFactory;
import com.prirero.holcim19.R;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import o.ServiceLocator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: launcher, Application, splash, then the screen the activity chooses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSupportFactory.class, instrumentedPackages = "net.sqlcipher")
public class StartTest {

    @BeforeClass
    public static void host() {
        FakeKeyStore.install();
    }

    /** With no event and no account stored, the splash hands over to the activation landing page. */
    @Test
    public void freshInstallGoesFromTheSplashToTheLandingPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(PrireRoActivity.class.getName(), launch.getComponent().getClassName());
        // The choice waits for the database (on the I/O dispatcher); the landing page's onCreate
        // then stops in its hidden-string block (ActivationPageFragment).
        List<Throwable> stops = new ArrayList<>();
        PrireRoActivity activity = AppStart.launch(stops);
        assertEquals(R.id.fragment_landing, activity.navController.getCurrentDestination().getId());
        assertTrue(trace(stops), trace(stops).contains("ActivationPageFragment.onCreate"));
    }

    /**
     * Events stored through the app's DAO: with none active the start opens the event list, whose rows stop in
     * InvitationsFlow.collect; with one active, that event's sync (named by its node address), stopping in
     * SyncFragment.onCreate.
     */
    @Test
    public void storedEventsGoToTheEventListOrTheActiveEventsSync() throws Exception {
        store(event("e1", false), event("e2", false));
        List<Throwable> stops = new ArrayList<>();
        PrireRoActivity activity = AppStart.launch(stops);
        assertEquals(R.id.fragment_event_list, activity.navController.getCurrentDestination().getId());
        assertTrue(trace(stops), trace(stops).contains("InvitationsFlow.collect"));

        store(event("e2", true));
        stops.clear();
        activity = AppStart.launch(stops);
        assertEquals(R.id.fragment_sync, activity.navController.getCurrentDestination().getId());
        assertEquals("https://node.example/e2", activity.navController.getCurrentBackStackEntry().getArguments().getString(SyncFragment.PATH_KEY));
        assertTrue(trace(stops), trace(stops).contains("SyncFragment.onCreate"));
    }

    private static PrireRoEvent event(String eid, boolean active) {
        PrireRoEvent event = new PrireRoEvent();
        event.setEid(eid);
        event.setPid("p1");
        event.setAppEIDPID(eid + "/p1");
        event.setNodeUrl("https://node.example/" + eid);
        event.setActiveEvent(active);
        return event;
    }

    private static void store(PrireRoEvent... events) throws InterruptedException {
        EventDao dao = ServiceLocator.database().eventDao();
        Thread insert = new Thread(() -> { for (PrireRoEvent event : events) dao.insertEvent(event); });
        insert.start();
        insert.join();
    }

    private static String trace(List<Throwable> stops) {
        StringWriter trace = new StringWriter();
        for (Throwable stop : stops) stop.printStackTrace(new PrintWriter(trace));
        return trace.toString();
    }
}
