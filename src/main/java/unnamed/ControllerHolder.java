/*
 * Tracks whether its controller counts as attached; onVisibilityChange stores the new flag before
 * it recomputes, so the result always reflects the latest visibility.
 */
package unnamed;

/** Attaches its controller while the holder is attached and visible. */
public final class ControllerHolder {
    public ImageController controller;
    public boolean controllerAttached;
    public boolean holderAttached;
    public boolean visible;

    public void onVisibilityChange(boolean visible) {
        this.visible = visible;
        this.attachOrDetach();
    }

    public void attachOrDetach() {
        // All three must hold: holder attached and visible with a null controller gives false.
        // Setting holderAttached or controller directly does not recompute, so call this
        // afterwards.
        this.controllerAttached = this.holderAttached && this.visible && this.controller != null;
    }

    @Override
    public String toString() {
        return "ControllerHolder{controllerAttached=" + this.controllerAttached + ", holderAttached=" + this.holderAttached
                + ", visible=" + this.visible + "}";
    }
}
