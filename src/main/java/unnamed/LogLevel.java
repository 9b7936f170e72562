/*
 * Two levels: CoreLogging writes Warn with Log.w and Info with Log.i.
 */
package unnamed;

public enum LogLevel {
    Info,
    Warn;
}
