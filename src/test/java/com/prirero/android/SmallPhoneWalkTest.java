package com.prirero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.prirero.android.databinding.FragmentEventsBinding;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.domain.db.EventDao;
import com.prirero.android.eventlist.EventListFragment;
import com.prirero.android.host.AppStart;
import com.prirero.android.host.FakeKeyStore;
import com.prirero.android.host.ShadowSupportFactory;
import com.prirero.holcim19.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import o.ServiceLocator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start on a phone of 360 by 740 dp, drawn in native graphics, walked by touch: the event list that stored
 * events open, its toolbar's menu, the search bar over the toolbar, the filters, and the accounts sheet. Each control
 * the code uses has a size, lies on its window and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSupportFactory.class, instrumentedPackages = "net.sqlcipher", qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @BeforeClass
    public static void host() {
        FakeKeyStore.install();
    }

    @Test
    public void theEventListAndItsWaysInAreReachedByTouch() throws Exception {
        PrireRoEvent event = new PrireRoEvent();
        event.setEid("e1");
        event.setPid("p1");
        event.setAppEIDPID("e1/p1");
        event.setNodeUrl("https://node.example/e1");
        EventDao dao = ServiceLocator.database().eventDao();
        Thread insert = new Thread(() -> dao.insertEvent(event));
        insert.start();
        insert.join();
        PrireRoActivity activity = AppStart.launch(new ArrayList<>());
        assertEquals(R.id.fragment_event_list, activity.navController.getCurrentDestination().getId());
        View screen = activity.getWindow().getDecorView();
        EventListFragment shown = (EventListFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        FragmentEventsBinding list = shown.getBinding();
        shot(screen, "event_list");

        // The toolbar: its back arrow and its menu, whose items open the search and the accounts.
        Toolbar toolbar = list.eventsToolbar;
        reach(toolbar.getChildAt(0));
        View rows = list.recyclerView;
        android.graphics.Rect area = new android.graphics.Rect();
        assertTrue("the list does not show", rows.getGlobalVisibleRect(area) && area.top < screen.getHeight() / 2 && area.height() > screen.getHeight() / 2);
        View top = hit(screen, area.centerX(), area.centerY());
        assertTrue("the list is covered by " + name(top), top == null || ancestorOrSelf(top, rows) == rows);
        ViewGroup filters = list.filterControls;
        for (int i = 0; i < filters.getChildCount(); i++) {
            View filter = filters.getChildAt(i);
            if (filter.getVisibility() != View.VISIBLE) continue;
            filter.requestRectangleOnScreen(new android.graphics.Rect(0, 0, filter.getWidth(), filter.getHeight()), true);
            idle();
            tap(filter);
            assertTrue(((TextView) filter).getText() + " is not chosen by its tap", filter.isSelected());
        }

        tapMenuItem(toolbar, "general.search");
        assertEquals(View.VISIBLE, list.searchLayout.getVisibility());
        shot(screen, "event_list_search");
        tap(list.searchText);
        list.searchText.setText("e1");
        tap(list.searchClose);
        assertEquals("", list.searchText.getText().toString());
        tap(list.searchBack);
        assertEquals(View.GONE, list.searchLayout.getVisibility());

        // The accounts sheet lists the installed event; its info line opens the second one.
        tapMenuItem(toolbar, "accounts.title");
        Dialog accounts = ShadowDialog.getLatestDialog();
        assertTrue(accounts.isShowing());
        View sheet = accounts.getWindow().getDecorView();
        shot(sheet, "accounts");
        reach(sheet.findViewById(R.id.title));
        TextView eventName = sheet.findViewById(R.id.event_name);
        assertEquals("e1", eventName.getText().toString());
        reach(eventName);
        reach(sheet.findViewById(R.id.trash));
        View info2 = sheet.findViewById(R.id.info2);
        int before = info2.getVisibility();
        tap(sheet.findViewById(com.datadog.android.R.id.info));
        assertTrue(info2.getVisibility() != before);
    }

    /** Opens the toolbar's menu (its overflow, unless the item shows on the bar) and taps the item with this title. */
    private static void tapMenuItem(Toolbar toolbar, String title) {
        View onBar = find(toolbar, title);
        if (onBar != null) {
            tap(onBar);
            return;
        }
        View overflow = null;
        for (View v : all(toolbar)) if (v.getClass().getSimpleName().equals("OverflowMenuButton")) overflow = v;
        assertNotNull("the toolbar shows no menu", overflow);
        tap(overflow);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu did not open", popup != null && popup.isShowing());
        View item = find(popup.getContentView().getRootView(), title);
        assertNotNull("the menu has no " + title, item);
        while (!(item.getParent() instanceof android.widget.AdapterView)) item = (View) item.getParent();
        tap(item);
    }

    private static View find(View root, String text) {
        for (View v : all(root)) if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The control shows, has a size, lies inside its window and is the view a touch at its centre lands on. */
    private static void reach(View control) {
        assertNotNull(control);
        String name = name(control);
        assertTrue(name + " does not show", control.isShown());
        assertTrue(name + " is " + control.getWidth() + "x" + control.getHeight() + " px", control.getWidth() > 0 && control.getHeight() > 0);
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " at " + at[0] + "," + at[1] + " lies off the " + window.getWidth() + "x" + window.getHeight() + " window",
                at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        View hit = hit(window, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == control) return;
        throw new AssertionError(name + " is covered by " + name(hit));
    }

    /** The view that takes a touch at (x, y) of the window: the topmost clickable one, children by their drawing order. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            List<View> kids = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) kids.add(((ViewGroup) v).getChildAt(i));
            kids.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = kids.size() - 1; i >= 0; i--) {
                View h = hit(kids.get(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v instanceof TextView ? v : null;
    }

    private static View ancestorOrSelf(View v, View wanted) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == wanted) return p;
        return v;
    }

    /** A finger down and up at the control's centre, through its window's touch dispatch. */
    private static void tap(View control) {
        reach(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = control.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        window.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    private static void shot(View root, String name) throws Exception {
        File out = new File("target/walk");
        out.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
