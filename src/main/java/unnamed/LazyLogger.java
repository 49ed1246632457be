/*
 * Looks up a java.util.logging Logger by class name on first use and reuses it afterwards.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public final Object lock;
    public final String loggerName;
    public volatile Logger logger;

    public LazyLogger(Class clazz) {
        this.lock = new Object();
        this.loggerName = clazz.getName();
    }

    public final Logger getLogger() {
        // The volatile read skips locking once the logger is set, and the second check under the
        // lock stops two threads from both looking it up.
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            Logger logger2 = this.logger;
            if (logger2 == null) {
                logger2 = Logger.getLogger(this.loggerName);
                this.logger = logger2;
                return logger2;
            }
            return logger2;
        }
    }
}
