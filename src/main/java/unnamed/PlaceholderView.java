/*
 * Final view component that adds nothing to ViewComponentBase.
 */
package unnamed;

public final class PlaceholderView extends ViewComponentBase {
}
