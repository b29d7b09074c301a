/*
 * Rethrows unchecked throwables and, at class load, reflectively probes the JDK-internal
 * JavaLangAccess object for stack trace accessors. The static block first obtains that object
 * through SharedSecrets, then looks up getStackTraceElement and getStackTraceDepth on it. Every
 * lookup swallows failures and yields null, so the class still loads on runtimes lacking these
 * internal classes.
 */
package o;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.CheckForNull;

public final class StackTraceSupport {
    /**
     * Only unchecked throwables (runtime exceptions and errors) are rethrown; checked throwables
     * make this return normally.
     */
    public static void rethrowIfUnchecked(Throwable th) {
        // A null argument matches neither check, so it returns normally too.
        if (th instanceof RuntimeException) {
            throw ((RuntimeException) th);
        }
        if (th instanceof Error) {
            throw ((Error) th);
        }
    }

    @CheckForNull
    private static Object getJavaLangAccess() {
        try {
            // A null loader means the bootstrap loader, and false keeps SharedSecrets from being
            // initialized by this lookup.
            return Class.forName("sun.misc.SharedSecrets", false, null).getMethod("getJavaLangAccess", new Class[0]).invoke(null, new Object[0]);
        } catch (ThreadDeath th) {
            throw th;
        } catch (Throwable e) {
            return null;
        }
    }

    @CheckForNull
    private static Method getStackTraceDepthMethod(Object obj) {
        try {
            Method method = getJavaLangAccessMethod("getStackTraceDepth", Throwable.class);
            if (method == null) {
                return null;
            }
            // Invoked once on a fresh Throwable to confirm the method really works before it is
            // returned.
            method.invoke(obj, new Throwable());
            return method;
        } catch (UnsupportedOperationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    @CheckForNull
    private static Method getJavaLangAccessMethod(String str, Class<?>... clsArr) throws ThreadDeath {
        try {
            return Class.forName("sun.misc.JavaLangAccess", false, null).getMethod(str, clsArr);
        } catch (ThreadDeath th) {
            throw th;
        } catch (Throwable e) {
            return null;
        }
    }

    // Probes the JDK-internal stack trace accessors when they are available.
    static {
        Object javaLangAccess = getJavaLangAccess();
        if (javaLangAccess != null) {
            getJavaLangAccessMethod("getStackTraceElement", Throwable.class, int.class);
        }
        if (javaLangAccess != null) {
            getStackTraceDepthMethod(javaLangAccess);
        }
    }
}
