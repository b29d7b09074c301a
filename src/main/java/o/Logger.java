/*
 * Holds one process-wide Logger behind the class lock. getLogger creates a DefaultLogger(3) the
 * first time no logger is set, and setLogger replaces the instance. truncate shortens tags to 20
 * characters.
 */
package o;

public abstract class Logger {
  
  private static Logger logger;

  
  public static void setLogger(Logger newLogger) {
    // Locking on Logger.class here and in getLogger means a logger set by one thread is seen by
    // later getLogger calls in others.
    synchronized (Logger.class) {
      logger = newLogger;
    }
  }

  public static String truncate(String tag) {
    int tagLength = tag.length();
    StringBuilder tagBuilder = new StringBuilder(23);
    tagBuilder.append("");
    // A 25-character tag keeps its first 20 characters, while a 12-character tag is kept whole.
    if (tagLength >= 20) {
     tagBuilder.append(tag.substring(0, 20));
    } else {
      tagBuilder.append(tag);
    }
    return tagBuilder.toString();
  }

  public static Logger getLogger() {
    synchronized (Logger.class) {
      // The default is made lazily and stays in place until setLogger replaces it.
      if (logger == null) {
        logger = new DefaultLogger(3);
      }
      return logger;
    }
  }

  public static final class DefaultLogger extends Logger {
    public DefaultLogger(int logLevel) {}
  }
}
