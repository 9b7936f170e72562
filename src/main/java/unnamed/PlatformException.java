/*
 * A checked exception with only the default constructor, so it carries no message or cause.
 */
package unnamed;

public class PlatformException extends Exception {
}
