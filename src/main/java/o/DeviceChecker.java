/*
 * Reports whether the running device's manufacturer and model, both lowercased with the US locale,
 * match a listed pair.
 */
package o;

import android.os.Build;
import android.util.Pair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DeviceChecker implements DeviceQuirk {
    /**
     * Entries hold the lowercase manufacturer first and the lowercase model second, because
     * lookups compare lowercased values.
     */
    private static final Set<Pair<String, String>> devicePairs = new HashSet(Arrays.asList(new Pair("sprd", "lemp")));

    public static boolean matchesDevice() {
        Set<Pair<String, String>> set = devicePairs;
        String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.US);
        String str = Build.MODEL;
        Locale locale = Locale.US;
        return set.contains(new Pair(lowerCase, str.toLowerCase(locale)));
    }
}
