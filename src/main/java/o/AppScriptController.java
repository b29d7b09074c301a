package o;

import com.prirero.android.models.AppScriptInfo;

/**
 * Runs the app script of ViewClickListener's click.
 */
public final class AppScriptController {
    public static void access$5800(AppScriptInfo appScriptInfo) {
        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo);
    }
}
