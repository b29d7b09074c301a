/*
 * Asks the package manager once per instance which package installed this app and caches the
 * answer.
 */
package o;

import android.content.Context;

public final class InstallerResolver {
    InstallerResolver() {
    }

    public final String getInstallerPackage(Context context) {
        synchronized (this) {
            if (installerPackage == null) {
                String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (packageName == null) {
                    packageName = "";
                }
                installerPackage = packageName;
            }
            return ("".equals(installerPackage)) ? null : installerPackage;
        }
    }

    private String installerPackage;
}
