/*
 * Abstract with no members, fields or methods of its own.
 */
package unnamed;

public abstract class ViewComponentBase {
}
