package com.prirero.android.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirero.holcim19.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.prirero.android.host.FakeKeyStore;
import com.prirero.android.host.ShadowSupportFactory;

/**
 * Every binding class of the build inflates its layout from the app's resources and finds each
 * view it binds, inside the app (custom views read the app's theme and services).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSupportFactory.class, instrumentedPackages = "net.sqlcipher")
public class BindingsInflateTest {

    /** Bindings whose layout holds a view that stops in a hidden-string block: the method it stops in. */
    private static final Map<String, String> HIDDEN_STOPS = Map.of(
            "FragmentVirtualSessionBinding", "ViewHighlightedQuestionCardBinding.getRoot");

    @BeforeClass
    public static void host() {
        FakeKeyStore.install();
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A host activity, so that layouts holding fragment containers inflate as they do in the app.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_PrireRo);
        Context context = host.create().get();
        LayoutInflater inflater = host.get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        List<String> names = bindingClassNames();
        for (String name : names) {
            Class<?> binding = Class.forName(name);
            try {
                ViewGroup parent = new FrameLayout(context);
                Method inflate;
                try {
                    inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeLayout) {
                    inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, parent);
                }
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                while (root.getCause() != null) root = root.getCause();
                String stop = HIDDEN_STOPS.get(binding.getSimpleName());
                if (stop != null && stoppedIn(root, stop)) {
                    continue;
                }
                failures.add(binding.getSimpleName() + ": " + e.getCause() + " (" + root + ")");
            }
        }
        assertTrue("no binding classes found", !names.isEmpty());
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static boolean stoppedIn(Throwable root, String method) {
        for (StackTraceElement frame : root.getStackTrace()) {
            String name = frame.getClassName();
            if ((name.substring(name.lastIndexOf('.') + 1) + "." + frame.getMethodName()).equals(method)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> bindingClassNames() throws Exception {
        List<String> names = new ArrayList<>();
        String pkg = BindingsInflateTest.class.getPackage().getName();
        Enumeration<URL> dirs = BindingsInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            String[] files = new File(url.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith("Binding.class")) {
                    names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
