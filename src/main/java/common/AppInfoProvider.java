package common;

/** What the app manifest sent to the server tells of this app (the Application provides it). */
public interface AppInfoProvider {
    String getPackageName();

    String getBranding();

    String getScheme();
}
