/*
 * Sends java.util.logging records to Android logcat through one shared handler instance. Each
 * record is mapped to a logcat priority and a tag and checked with Log.isLoggable, then printed
 * line by line with any stack trace appended.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {

    public static final LogcatHandler INSTANCE = new LogcatHandler();

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord record) {
        CopyOnWriteArraySet loggers = LogConfig.loggers;
        String loggerName = record.getLoggerName();
        // Levels above INFO map to 5 (Log.WARN), INFO maps to 4 (Log.INFO), and anything lower
        // maps to 3 (Log.DEBUG).
        int priority = record.getLevel().intValue() > Level.INFO.intValue() ? 5 : record.getLevel().intValue() == Level.INFO.intValue() ? 4 : 3;
        String message = record.getMessage();
        Throwable thrown = record.getThrown();
        String knownTag = (String) LogConfig.loggerTags.get(loggerName);
        // A tag registered for the logger name is used as it is; otherwise the logger name goes
        // through TextUtils2.truncate with 23.
        String tag = knownTag == null ? TextUtils2.truncate(23, loggerName) : knownTag;
        if (Log.isLoggable(tag, priority)) {
            if (thrown != null) {
                message = message + "\n" + Log.getStackTraceString(thrown);
            }
            int length = message.length();
            int i = 0;
            // Each line is written in chunks of at most 4000 characters
            while (i < length) {
                int clamp = 4000;
                int newline = TextUtils2.indexOf(message, '\n', i, 4);
                if (newline == -1) {
                    newline = length;
                }
                // Example: a 9000-character line prints as 4000, 4000 and 1000 characters, and the
                // following i++ skips the newline itself.
                do {
                    int end = Math.min(newline, i + clamp);
                    String substring = message.substring(i, end);
                    Log.println(priority, tag, substring);
                    i = end;
                } while (i < newline);
                i++;
            }
        }
    }
}
