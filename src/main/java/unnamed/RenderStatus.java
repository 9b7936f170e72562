/*
 * Three render states: unknown, rendered and none.
 */
package unnamed;

public enum RenderStatus {
    Unknown,
    Rendered,
    None;
}
