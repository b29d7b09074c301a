/*
 * Logs a send failure at ERROR level through LogFacade, with the throwable's message in the text
 * and the throwable itself attached.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class SendErrorLogger {
    public static void logSendFailure(Throwable th) {
        LogFacade.log(LogLevels.Level.ERROR, "Failed to send the message: " + th.getMessage(), th);
    }
}
