/*
 * Abstract with no members; subclasses get only what Object provides.
 */
package unnamed;

public abstract class SharedBase {
}
