/*
 * Logs the message at Warn on the given logger, with no throwable.
 */
package unnamed;

public final class LoggerExtensions {
    public static void warn(CoreLogging logger, String message) {
        logger.log(LogLevel.Warn, message, null);
    }
}
