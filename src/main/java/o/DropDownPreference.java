package o;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Copies error details from log attributes into a LogEvent: a Throwable under error.object
 * supplies message, class name and stack trace and marks the event as an error; otherwise a String
 * under message becomes error.msg.
 */
public final class DropDownPreference implements LogInterceptor {
  @Override
  public final void log(Map<String, ?> attrs, LogEvent options) {
    if (attrs.get("error.object") instanceof Throwable) {
      Throwable throwable = (Throwable) attrs.get("error.object");
      options.state.hasError=true;
      options.putAttribute("error.msg", throwable.getMessage());
      options.putAttribute("error.type", throwable.getClass().getName());
      StringWriter localStringWriter = new StringWriter();
      // The full stack trace is rendered to text through a StringWriter.
      throwable.printStackTrace(new PrintWriter(localStringWriter));
      options.putAttribute("error.stack", localStringWriter.toString());
      // Returning here means a message attribute is ignored whenever a throwable is present.
      return;
    }
    if (attrs.get("message") instanceof String) {
      options.putAttribute("error.msg", (String) attrs.get("message"));
    }
  }
}
