/*
 * Finds the name of the running process and tests whether it matches the process the caller
 * expects. currentProcessName returns Application.getProcessName on API 28 and later; below that
 * it tries reflection on ActivityThread, then scans ActivityManager's running processes for this
 * pid, returning null if neither gives a name. isCurrentProcess compares that name with
 * initOptions.processName when it is set, otherwise with the processName of an ApplicationInfo
 * fetched by a reflective call whose class and method names are rebuilt by decode.
 */
package o;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtils {
    /**
     * Not instantiable; every member is static.
     */
    private ProcessNameUtils() {
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, ProcessNameUtils.class.getClassLoader());
            Object procName;
            // API 18 and later offer a static currentProcessName, while older versions first need
            // the current ActivityThread instance to call getProcessName on.
            if (Build.VERSION.SDK_INT >= 18) {
                Method getProcName = activityThread.getDeclaredMethod("currentProcessName");
                getProcName.setAccessible(true);
                procName = getProcName.invoke(null);
            } else {
                Method currentThread = activityThread.getDeclaredMethod("currentActivityThread");
                currentThread.setAccessible(true);
                Method getProcName = activityThread.getDeclaredMethod("getProcessName");
                getProcName.setAccessible(true);
                procName = getProcName.invoke(currentThread.invoke(null));
            }
            // A non-String result, including null, falls through to the pid scan.
            if (procName instanceof String) {
                return (String) procName;
            }
        } catch (Throwable th) {
            // Reflection failures are swallowed after calling Logs.write, so the pid scan still
            // runs.
            Logs.write();
        }
        int pid = android.os.Process.myPid();
        // A null manager or an empty or missing process list leads straight to returning null.
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses != null && !appProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null current name matches only a null
     * expected name.
     */
    public static boolean isCurrentProcess(Context context, InitOptions initOptions) {
        try {
            String processName = currentProcessName(context);
            // Null and empty names both count as unset and fall back to the ApplicationInfo
            // comparison.
            if (!TextUtils.isEmpty(initOptions.processName)) {
                return TextUtils.equals(processName, initOptions.processName);
            }
            ApplicationInfo applicationInfo;
            try {
                // Class and method names are decoded at runtime before the reflective call.
                byte classLength = (byte) (SEED & 7);
                byte classOffset = (byte) -classLength;
                Object[] className = new Object[1];
                decode(classLength, classOffset, (byte) -classOffset, className);
                Class<?> contextClass = Class.forName((String) className[0]);
                byte methodLength = ENCODED[41];
                byte methodOffset = (byte) -ENCODED[4];
                byte methodValue = ENCODED[41];
                Object[] methodName = new Object[1];
                decode(methodLength, methodOffset, methodValue, methodName);
                // Null parameter types and null arguments select and call a no-argument method on
                // the context.
                applicationInfo = (ApplicationInfo) contextClass.getMethod((String) methodName[0], (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable e) {
                // A failure inside the invoked method arrives wrapped by reflection, so the cause
                // is rethrown in preference to the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return TextUtils.equals(processName, applicationInfo.processName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a string from the encoded table; the arguments select its length, start offset and first value.
    private static void decode(byte lengthSeed, short offsetSeed, short valueSeed, Object[] result) {
        // Output is lengthSeed * 5 + 18 bytes; the first is 103 - valueSeed * 6 and each later one
        // subtracts the next table entry plus 8 from the previous value.
        int length = lengthSeed * 5 + 18;
        byte[] data = ENCODED;
        // The index is advanced before each table read, so the first entry used is offsetSeed + 5.
        int index = offsetSeed + 4;
        int value = 103 - valueSeed * 6;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = last - value - 8;
        } else {
            pos = 0;
        }
        while (true) {
            chars[pos] = (byte) value;
            index++;
            if (pos == last) {
                result[0] = new String(chars, 0);
                return;
            }
            pos++;
            value = value - data[index] - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Also feeds the class-name seeds in isCurrentProcess through its low three bits.
     */
    public static final int SEED = 41;
    /**
     * Table read only by decode; it is initialised during class setup, before any static method
     * can run.
     */
    private static byte[] ENCODED = {40, 23, -71, -74, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 43, -55, -8, -4, -5, -2, -6, -27, 3, -14, -7, 29, -45, 0, -17};

    static {
        // Runs once when the class is initialised, passing a tag string to Logs.write.
        Logs.write("ProcessUtils");
    }
}
