/*
 * Names the two spacing kinds: padding and margin.
 */
package unnamed;

public enum SpacingType {
    PADDING,
    MARGIN;
}
