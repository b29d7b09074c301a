package com.prirero.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.prirero.android.host.FakeKeyStore;
import com.prirero.android.host.ShadowSupportFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: Surefire runs it only when named with -Dtest=StartProgram).
 * Launches the manifest's launcher activity under Robolectric as Android would, through onResume,
 * and writes what the screen shows: target/screen.txt (the view tree) and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSupportFactory.class, instrumentedPackages = "net.sqlcipher")
public class StartProgram {

    /** The host gets the Android keystore a device has, before the app's Application starts. */
    @BeforeClass
    public static void host() {
        FakeKeyStore.install();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        File out = new File(System.getProperty("start.out", "target"));
        out.mkdirs();
        Files.writeString(new File(out, "screen.txt").toPath(), tree);
        int width = root.getWidth() > 0 ? root.getWidth() : 1080, height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Started " + activity.getClass().getName() + "; the screen is in " + out + "/screen.txt and screen.png\n" + tree);
    }

    /** Starts the launcher activity that the manifest declares, through onResume. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            throw new IllegalStateException("The manifest declares no launcher activity yet (MAIN/LAUNCHER)");
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The activity leaves the splash once its database read (on the I/O dispatcher) is back;
        // the next screen may stop in a hidden-string block, which is reported, not thrown.
        try {
            controller.setup();
            Activity activity = controller.get();
            int splash = destination(activity);
            for (int i = 0; i < 500 && destination(activity) == splash; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException stop) {
            System.out.println("The start stopped, in:");
            stop.printStackTrace(System.out);
        }
        return controller.get();
    }

    /** The id of the screen the activity's navigation shows (0 when it has no navController). */
    static int destination(Activity activity) {
        try {
            Object controller = activity.getClass().getMethod("getNavController").invoke(activity);
            Object current = controller.getClass().getMethod("getCurrentDestination").invoke(controller);
            return current == null ? 0 : (int) current.getClass().getMethod("getId").invoke(current);
        } catch (ReflectiveOperationException none) {
            return 0;
        }
    }

    static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                out.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), indent + "  ", out);
        }
    }
}
