/*
 * Forwards debug messages to a java.util.logging Logger looked up by name, logging them at FINE.
 */
package o;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggerCallback extends LogWriter {

    private Logger logger;

    public LoggerCallback(String name) {
        super();
        this.logger = Logger.getLogger(name);
    }

    @Override
    public final void logDebug(String str) {
        logger.log(Level.FINE, str);
    }
}
